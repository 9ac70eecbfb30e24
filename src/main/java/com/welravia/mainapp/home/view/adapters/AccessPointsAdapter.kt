/*
 * Lists access points as checkable text rows and reports taps by id to AccessPointsListener. Each
 * row's check mark follows its item's isSelected.
 */
package com.welravia.mainapp.home.view.adapters

import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.welravia.mainapp.core.utils.inflate
import com.welravia.mainapp.core.view.viewholder.BaseViewHolder
import com.welravia.premiertower.R

interface AccessPointsListener {
    fun onAccessPointSelected(accessPointId: String)
}

class AccessPointsAdapter(private val listener: AccessPointsListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items = listOf<AccessPointItem>()

    fun setAccessPoints(accessPoints: List<AccessPointItem>) {
        items = accessPoints
        notifyDataSetChanged()
    }

    /**
     * Changes isSelected in place on every item with that id and rebinds the whole list. Other
     * items keep their marks, so doors opened earlier stay checked. An unknown id changes nothing
     * but still rebinds.
     */
    fun updateAccessPoint(accessPointId: String, isSelected: Boolean) =
        setAccessPoints(items.onEach { if (it.id == accessPointId) it.isSelected = isSelected })

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(parent.inflate(R.layout.item_access_point))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder.itemView as CheckedTextView) {
        val item = items[position]
        text = item.name
        isChecked = item.isSelected
        // A tap reports only the id; the check mark changes when updateAccessPoint is called.
        setOnClickListener { listener.onAccessPointSelected(item.id) }
    }
}
