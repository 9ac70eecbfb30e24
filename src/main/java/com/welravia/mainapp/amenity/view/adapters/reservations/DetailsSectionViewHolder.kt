package com.welravia.mainapp.amenity.view.adapters.reservations

import android.view.View
import android.widget.TextView
import com.welravia.mainapp.Ids
import com.welravia.mainapp.core.view.viewholder.BaseViewHolder

class DetailsSectionViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * The Int overload of setText resolves a string resource; any other id throws.
     */
    fun bind(item: ViewTypeItem) {
        // viewType is a string resource id used as the section title
        itemView.findViewById<TextView>(Ids.detailsSectionTitle).setText(item.viewType)
    }
}
