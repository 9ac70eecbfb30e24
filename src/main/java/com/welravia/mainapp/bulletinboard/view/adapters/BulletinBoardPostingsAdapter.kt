/*
 * Binds bulletin-board postings to expandable rows and sends every tap to a
 * PostingsAdapterListener. At most one posting is expanded at a time. It is remembered by id
 * rather than position, so the choice survives a new list from setPostings. Every change (a new
 * list, the loading flag or an expand toggle) rebinds the whole list. After a toggle, the action
 * set with setOnExpandFinished receives the position involved.
 */
package com.welravia.mainapp.bulletinboard.view.adapters

import android.graphics.Typeface
import android.view.*
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welravia.mainapp.bulletinboard.model.BulletinBoardPosting
import com.welravia.mainapp.core.utils.inflate
import com.welravia.mainapp.core.view.viewholder.BaseViewHolder
import com.welravia.premiertower.R

interface PostingsAdapterListener {
    fun onPostingOpened(posting: BulletinBoardPosting)
    fun onPostingOptionsClick(view: View, posting: BulletinBoardPosting)
    fun onPostingEditClick(posting: BulletinBoardPosting)
    fun onPostingLikeClick(posting: BulletinBoardPosting)
    fun onPostingDeleteClick(posting: BulletinBoardPosting)
    fun onPostingReadClick(posting: BulletinBoardPosting)
    fun onPositionChanged(position: Int)
}

/** A tap expands a row (text and actions) or collapses it. */
class BulletinBoardPostingsAdapter(private val listener: PostingsAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var postings = emptyList<BulletinBoardPosting>()
    private var loading = false
    /**
     * Id of the one expanded posting, or null when every row is collapsed.
     */
    private var expandedId: String? = null
    /**
     * Defaults to a no-op, so toggling works even if setOnExpandFinished was never called.
     */
    private var onExpandFinished: (Int) -> Unit = {}

    fun setOnExpandFinished(action: (Int) -> Unit) { onExpandFinished = action }

    fun setPostings(postings: List<BulletinBoardPosting>) { this.postings = postings; notifyDataSetChanged() }

    fun setLoading(loading: Boolean) { this.loading = loading; notifyDataSetChanged() }

    fun getPosting(position: Int) = postings[position]

    override fun getItemCount() = postings.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(parent.inflate(R.layout.item_posting))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val posting = postings[position]
        val row = holder.itemView
        // Compared by id, so a posting whose id is null never shows as expanded while nothing is
        // expanded.
        val expanded = posting.id == expandedId
        fun text(id: Int) = row.findViewById<TextView>(id)
        // While loading, rows are dimmed to half opacity but keep their click listeners.
        row.alpha = if (loading) 0.5f else 1f
        // Unread postings get a bold title and read ones a normal title.
        text(R.id.postingTitle).run { text = posting.title; setTypeface(null, if (posting.read) Typeface.NORMAL else Typeface.BOLD) }
        text(R.id.postingText).run { text = posting.text; isVisible = expanded }
        row.findViewById<View>(R.id.postingActions).isVisible = expanded
        text(R.id.postingLike).run { text = context.getString(R.string.bulletin_board_likes, posting.likes); setOnClickListener { listener.onPostingLikeClick(posting) } }
        text(R.id.postingOpen).setOnClickListener { listener.onPostingOpened(posting) }
        // The options button is shown only for postings that canEdit allows, and the listener
        // receives the tapped view itself.
        text(R.id.postingOptions).run { isVisible = posting.canEdit; setOnClickListener { listener.onPostingOptionsClick(it, posting) } }
        row.setOnClickListener {
            // Tapping the expanded row collapses it. Tapping any other row expands it and
            // collapses the previous one, because only one id is kept.
            expandedId = if (expanded) null else posting.id
            notifyDataSetChanged()
            // expanded still holds its value from bind time, so a collapse reports NO_POSITION and
            // an expand reports this row's position. For example, tapping collapsed row 3 stores
            // its id and passes 3.
            onExpandFinished(if (expanded) RecyclerView.NO_POSITION else position)
        }
    }
}
