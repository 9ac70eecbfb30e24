/*
 * Lets one RecyclerView adapter show a mixed list by handing each item to a delegate.
 * DelegatesAdapter uses the index of the first delegate whose isForViewType accepts an item as
 * that item's view type. It uses the same index to create and bind the holder. Delegate order
 * therefore decides ties, and every item must be accepted by some delegate, since -1 is no valid
 * index.
 */
package com.welravia.mainapp.core.view.adapters.delegateadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Draws the items of type T in a list of I. */
@Suppress("UNCHECKED_CAST")
abstract class DelegateAdapter<T : I, I, VH : RecyclerView.ViewHolder> {
    abstract fun isForViewType(item: I): Boolean
    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean
    abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean
    abstract fun onBindViewHolder(item: T, holder: VH)
    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * The unchecked casts rely on the adapter passing only items this delegate accepted and
     * holders it created.
     */
    internal fun bind(item: I, holder: RecyclerView.ViewHolder) = onBindViewHolder(item as T, holder as VH)
}

/** A list of I; each item goes to the first delegate that takes it. */
class DelegatesAdapter<I>(private vararg val delegates: DelegateAdapter<*, I, *>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<I> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size
    /**
     * For example, with delegates (A, B) and an item both accept, the view type is 0 and A draws
     * it.
     */
    override fun getItemViewType(position: Int) = delegates.indexOfFirst { it.isForViewType(items[position]) }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates[viewType].onCreateViewHolder(parent)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = delegates[holder.itemViewType].bind(items[position], holder)
}
