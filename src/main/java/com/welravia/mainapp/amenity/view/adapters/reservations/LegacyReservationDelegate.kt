/*
 * Supplies the rows for LegacyReservation entries in a delegate-based RecyclerView list. It
 * inflates the shared list_item_amenity_reservation layout and, on each bind, passes the click
 * callback given at construction to the LegacyReservationViewHolder. Rows are matched by
 * reservation id, while content equality looks at the fields the row shows.
 */
package com.welravia.mainapp.amenity.view.adapters.reservations

import android.view.ViewGroup
import com.welravia.mainapp.amenity.view.adapters.AmenityItem
import com.welravia.mainapp.amenity.model.LegacyReservation
import com.welravia.mainapp.core.utils.inflate
import com.welravia.mainapp.core.view.adapters.delegateadapter.DelegateAdapter
import com.welravia.premiertower.R

class LegacyReservationDelegate(private val onReservationClick: (LegacyReservation) -> Unit) :
    DelegateAdapter<LegacyReservation, AmenityItem, LegacyReservationViewHolder>() {
    override fun isForViewType(item: AmenityItem) = item is LegacyReservation
    override fun areItemsTheSame(oldItem: LegacyReservation, newItem: LegacyReservation): Boolean =
        oldItem.id == newItem.id

    /**
     * Compares the amenity name rather than the whole amenity object, so a null amenity on both
     * sides counts as equal, as does a null name.
     */
    override fun areContentsTheSame(
        oldItem: LegacyReservation,
        newItem: LegacyReservation
    ): Boolean = oldItem.amenity?.name == newItem.amenity?.name &&
            oldItem.startTime == newItem.startTime && oldItem.endTime == newItem.endTime &&
            oldItem.status == newItem.status

    override fun onBindViewHolder(item: LegacyReservation, holder: LegacyReservationViewHolder) =
        holder.bind(item, onReservationClick)

    override fun onCreateViewHolder(parent: ViewGroup) =
        LegacyReservationViewHolder(parent.inflate(R.layout.list_item_amenity_reservation))
}
