/*
 * A plain view holder that only wraps the item view and is open for subclasses.
 */
package com.welravia.mainapp.core.view.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
