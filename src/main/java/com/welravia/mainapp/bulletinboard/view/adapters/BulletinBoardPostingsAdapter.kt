package com.welravia.mainapp.bulletinboard.view.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welravia.mainapp.bulletinboard.model.BulletinBoardPosting
import com.welravia.premiertower.R

/** Postings rows; a tap expands a row (full text and actions) or collapses it; a progress row ends the list while loading. */
class BulletinBoardPostingsAdapter(private val listener: PostingsAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var postings = emptyList<BulletinBoardPosting>()
    private var loading = false
    private var expandedId: String? = null
    private var onExpandFinished: (Int) -> Unit = {}

    fun setOnExpandFinished(action: (Int) -> Unit) {
        onExpandFinished = action
    }

    fun setPostings(postings: List<BulletinBoardPosting>) {
        this.postings = postings
        notifyDataSetChanged()
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyDataSetChanged()
    }

    fun getPosting(position: Int) = postings[position]

    override fun getItemCount() = postings.size + if (loading) 1 else 0

    override fun getItemViewType(position: Int) = if (position < postings.size) R.layout.item_posting else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        if (viewType == 0) ProgressBar(parent.context) else LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val posting = postings.getOrNull(position) ?: return
        val row = holder.itemView
        val expanded = posting.id == expandedId
        fun text(id: Int, visible: Boolean = true, onClick: ((View) -> Unit)? = null) = row.findViewById<TextView>(id).apply {
            visibility = if (visible) View.VISIBLE else View.GONE
            onClick?.let { setOnClickListener(it) }
        }
        text(R.id.postingTitle).run { text = posting.title; setTypeface(null, if (posting.read) Typeface.NORMAL else Typeface.BOLD) }
        text(R.id.postingText).run { text = posting.text; maxLines = if (expanded) Int.MAX_VALUE else 2 }
        text(R.id.postingLikes).text = row.context.getString(R.string.bulletin_board_likes, posting.likes)
        row.findViewById<View>(R.id.postingActions).visibility = if (expanded) View.VISIBLE else View.GONE
        text(R.id.postingLike) { listener.onPostingLikeClick(posting) }.setText(if (posting.liked) R.string.bulletin_board_unlike else R.string.bulletin_board_like)
        text(R.id.postingRead, !posting.read) { listener.onPostingReadClick(posting) }
        text(R.id.postingOpen) { listener.onPostingOpened(posting) }
        text(R.id.postingEdit, posting.canEdit) { listener.onPostingEditClick(posting) }
        text(R.id.postingDelete, posting.canEdit) { listener.onPostingDeleteClick(posting) }
        text(R.id.postingOptions, posting.canEdit) { listener.onPostingOptionsClick(it, posting) }
        row.setOnClickListener {
            val at = holder.bindingAdapterPosition
            expandedId = if (expanded) null else posting.id
            notifyDataSetChanged()
            listener.onPositionChanged(at)
            onExpandFinished(if (expanded) RecyclerView.NO_POSITION else at)
        }
    }
}
