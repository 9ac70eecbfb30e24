package com.welravia.mainapp.bulletinboard.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welravia.mainapp.bulletinboard.model.BulletinBoardCategoryType
import com.welravia.premiertower.R

/** The category-type strip: one chip per type, the selected one marked. */
class BulletinBoardCategoryTypesAdapter(private val onClick: (BulletinBoardCategoryType) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var types = emptyList<BulletinBoardCategoryType>()
    private var selected = RecyclerView.NO_POSITION

    fun setTypes(types: List<BulletinBoardCategoryType>) {
        this.types = types
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        selected = position
        notifyDataSetChanged()
    }

    fun getSelectedType() = types.getOrNull(selected)

    override fun getItemCount() = types.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rounded_spinner_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.sortingTypeName).run {
            text = types[position].name
            isSelected = position == selected
            setOnClickListener { onClick(types[holder.bindingAdapterPosition]) }
        }
    }
}
