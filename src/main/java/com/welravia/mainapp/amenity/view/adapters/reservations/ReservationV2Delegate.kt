/*
 * Supplies the rows for ReservationV2 entries in a delegate-based RecyclerView list. It uses the
 * same list_item_amenity_reservation layout as the legacy reservations and binds through
 * ReservationV2ViewHolder with the click callback given at construction.
 */
package com.welravia.mainapp.amenity.view.adapters.reservations

import android.view.ViewGroup
import com.welravia.mainapp.amenity.view.adapters.AmenityItem
import com.welravia.mainapp.amenity.model.ReservationV2
import com.welravia.mainapp.core.utils.inflate
import com.welravia.mainapp.core.view.adapters.delegateadapter.DelegateAdapter
import com.welravia.premiertower.R

class ReservationV2Delegate(private val onReservationClick: (ReservationV2) -> Unit) :
    DelegateAdapter<ReservationV2, AmenityItem, ReservationV2ViewHolder>() {
    override fun isForViewType(item: AmenityItem) = item is ReservationV2
    override fun areItemsTheSame(oldItem: ReservationV2, newItem: ReservationV2): Boolean =
        oldItem.id == newItem.id

    /**
     * Rows are matched by id. Content counts as unchanged only when the amenity, start and end
     * times, guest count and status are all equal, so a change in any one of them, for example a
     * guest count going from 2 to 3, marks the row as changed.
     */
    override fun areContentsTheSame(oldItem: ReservationV2, newItem: ReservationV2): Boolean =
        oldItem.amenity == newItem.amenity && oldItem.startTime == newItem.startTime &&
                oldItem.endTime == newItem.endTime && oldItem.guestCount == newItem.guestCount &&
                oldItem.status == newItem.status

    override fun onBindViewHolder(item: ReservationV2, holder: ReservationV2ViewHolder) =
        holder.bind(item, onReservationClick)

    override fun onCreateViewHolder(parent: ViewGroup) =
        ReservationV2ViewHolder(parent.inflate(R.layout.list_item_amenity_reservation))
}
