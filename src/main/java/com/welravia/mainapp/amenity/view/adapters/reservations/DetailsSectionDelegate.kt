/*
 * Supplies the section-title rows of a delegate-based RecyclerView list. It claims any AdapterItem
 * that is a ViewTypeItem, inflates list_item_details_section for it and passes binding to
 * DetailsSectionViewHolder.
 */
package com.welravia.mainapp.amenity.view.adapters.reservations

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welravia.mainapp.amenity.view.adapters.AdapterItem
import com.welravia.mainapp.core.utils.inflate
import com.welravia.mainapp.core.view.adapters.delegateadapter.DelegateAdapter
import com.welravia.premiertower.R

class DetailsSectionDelegate :
    DelegateAdapter<ViewTypeItem, AdapterItem, DetailsSectionViewHolder>() {

    override fun isForViewType(item: AdapterItem) = item is ViewTypeItem

    /**
     * Both comparisons test only viewType, so two section items with the same viewType count as
     * the same row with unchanged content.
     */
    override fun areItemsTheSame(oldItem: ViewTypeItem, newItem: ViewTypeItem) =
        oldItem.viewType == newItem.viewType

    override fun areContentsTheSame(oldItem: ViewTypeItem, newItem: ViewTypeItem) =
        oldItem.viewType == newItem.viewType

    override fun onBindViewHolder(item: ViewTypeItem, holder: DetailsSectionViewHolder) = holder.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        DetailsSectionViewHolder(parent.inflate(R.layout.list_item_details_section))
}
