/*
 * A linear layout manager whose scrollToPosition puts the target item at the top edge with no
 * offset.
 */
package com.welravia.mainapp.core.view.expandadapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ExpandLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun scrollToPosition(position: Int) = scrollToPositionWithOffset(position, 0)
}
