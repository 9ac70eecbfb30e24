package com.welravia.mainapp.core.view.adapters.delegateadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** Draws the items of type T in a list of I. */
@Suppress("UNCHECKED_CAST")
abstract class DelegateAdapter<T : I, I, VH : RecyclerView.ViewHolder> {
    abstract fun isForViewType(item: I): Boolean
    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean
    abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean
    abstract fun onBindViewHolder(item: T, holder: VH)
    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    internal fun bind(item: I, holder: RecyclerView.ViewHolder) = onBindViewHolder(item as T, holder as VH)

    internal fun same(oldItem: I, newItem: I, contents: Boolean) = isForViewType(newItem) &&
        if (contents) areContentsTheSame(oldItem as T, newItem as T) else areItemsTheSame(oldItem as T, newItem as T)
}

/** A list of I; each item goes to the first delegate that takes it. */
class DelegatesAdapter<I>(private vararg val delegates: DelegateAdapter<*, I, *>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<I> = emptyList()
        set(value) {
            val old = field
            field = value
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = old.size
                override fun getNewListSize() = value.size
                override fun areItemsTheSame(o: Int, n: Int) = delegateOf(old[o]).same(old[o], value[n], false)
                override fun areContentsTheSame(o: Int, n: Int) = delegateOf(old[o]).same(old[o], value[n], true)
            }).dispatchUpdatesTo(this)
        }

    private fun delegateOf(item: I) = delegates[viewType(item)]
    private fun viewType(item: I) = delegates.indexOfFirst { it.isForViewType(item) }

    override fun getItemCount() = items.size
    override fun getItemViewType(position: Int) = viewType(items[position])
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates[viewType].onCreateViewHolder(parent)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = delegateOf(items[position]).bind(items[position], holder)
}
