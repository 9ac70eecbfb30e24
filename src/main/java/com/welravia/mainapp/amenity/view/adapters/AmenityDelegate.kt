/*
 * Binds AmenityInfo items into the shared reservation row layout for a delegate-based list and
 * reports taps to the listener.
 */
package com.welravia.mainapp.amenity.view.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welravia.mainapp.Ids
import com.welravia.mainapp.amenity.model.AmenityInfo
import com.welravia.mainapp.core.utils.inflate
import com.welravia.mainapp.core.view.adapters.delegateadapter.DelegateAdapter
import com.welravia.mainapp.core.view.viewholder.BaseViewHolder
import com.welravia.premiertower.R

class AmenityDelegate(private val listener: AmenityItemListener) : DelegateAdapter<AmenityInfo, AmenityItem, BaseViewHolder>() {
    override fun isForViewType(item: AmenityItem) = item is AmenityInfo
    /**
     * Identity is the id and content only the name, so a changed description alone does not rebind
     * the row.
     */
    override fun areItemsTheSame(oldItem: AmenityInfo, newItem: AmenityInfo) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: AmenityInfo, newItem: AmenityInfo) = oldItem.name == newItem.name

    override fun onBindViewHolder(item: AmenityInfo, holder: BaseViewHolder) = with(holder.itemView) {
        findViewById<TextView>(Ids.reservationName).text = item.name
        // The status view in the reused row layout stays hidden for amenities.
        findViewById<View>(Ids.reservationStatus).visibility = View.GONE
        // Each bind replaces the click listener, so a recycled row reports its current item.
        setOnClickListener { listener.onAmenityClicked(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup) = BaseViewHolder(parent.inflate(R.layout.list_item_amenity_reservation))
}
