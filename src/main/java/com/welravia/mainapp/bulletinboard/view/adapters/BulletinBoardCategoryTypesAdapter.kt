/*
 * Shows bulletin-board category types as a row of text items and tracks one selected position. The
 * selected item is drawn at full opacity and the others at half. setTypes replaces the list but
 * keeps the selected index, so that index may then name a different type or fall past the end,
 * where getSelectedType returns null. A tap marks the row selected and redraws the list before
 * reporting the type to onClick.
 */
package com.welravia.mainapp.bulletinboard.view.adapters

import android.view.*
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welravia.mainapp.bulletinboard.model.BulletinBoardCategoryType
import com.welravia.mainapp.core.utils.inflate
import com.welravia.mainapp.core.view.viewholder.BaseViewHolder
import com.welravia.premiertower.R

class BulletinBoardCategoryTypesAdapter(private val onClick: (BulletinBoardCategoryType) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var types = emptyList<BulletinBoardCategoryType>()
    /**
     * NO_POSITION (-1) means nothing is chosen, so every row is drawn at 0.5 alpha.
     */
    private var selected = RecyclerView.NO_POSITION

    fun setTypes(types: List<BulletinBoardCategoryType>) { this.types = types; notifyDataSetChanged() }

    fun setSelectedPosition(position: Int) { selected = position; notifyDataSetChanged() }

    /**
     * getOrNull turns an index of -1 or one past the end into null instead of throwing.
     */
    fun getSelectedType() = types.getOrNull(selected)

    override fun getItemCount() = types.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(parent.inflate(R.layout.rounded_spinner_item))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder.itemView as TextView) {
        text = types[position].name
        alpha = if (position == selected) 1f else 0.5f
        // The selection is stored and redrawn before the callback runs, so the callback already
        // sees the new selected type.
        setOnClickListener { setSelectedPosition(position); onClick(types[position]) }
    }
}
