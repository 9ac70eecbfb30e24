package com.welravia.mainapp.core.view.expandadapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** Brings a scrolled-to (expanded) row to the top, so its full content shows. */
class ExpandLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun scrollToPosition(position: Int) = scrollToPositionWithOffset(position, 0)
}
