package com.welravia.mainapp.amenity.view.adapters

import android.view.*
import android.widget.*
import com.welravia.mainapp.Ids
import com.welravia.mainapp.amenity.model.AmenityInfo
import com.welravia.mainapp.core.utils.*
import com.welravia.mainapp.core.view.adapters.delegateadapter.DelegateAdapter
import com.welravia.mainapp.core.view.viewholder.BaseViewHolder
import com.welravia.premiertower.R

/** An amenity row (name, description, picture) in the reservation row's layout. */
class AmenityDelegate(private val listener: AmenityItemListener) : DelegateAdapter<AmenityInfo, AmenityItem, BaseViewHolder>() {
    override fun isForViewType(item: AmenityItem) = item is AmenityInfo
    override fun areItemsTheSame(oldItem: AmenityInfo, newItem: AmenityInfo) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: AmenityInfo, newItem: AmenityInfo) =
        oldItem.name == newItem.name && oldItem.description == newItem.description && oldItem.imageUrl == newItem.imageUrl

    override fun onCreateViewHolder(parent: ViewGroup) = BaseViewHolder(parent.inflate(R.layout.list_item_amenity_reservation))

    override fun onBindViewHolder(item: AmenityInfo, holder: BaseViewHolder) = with(holder.itemView) {
        findViewById<TextView>(Ids.reservationName).text = item.name
        findViewById<TextView>(Ids.reservationDate).text = item.description
        findViewById<View>(Ids.reservationStatus).visibility = View.GONE
        item.imageUrl?.let { findViewById<ImageView>(Ids.reservationThumbnail).loadImage(it) }
        setOnClickListener { listener.onAmenityClicked(item) }
    }
}
