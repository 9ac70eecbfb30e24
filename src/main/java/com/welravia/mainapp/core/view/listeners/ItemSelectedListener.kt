/*
 * Adapts a lambda to AdapterView selection by passing the selected item, cast to T. Losing the
 * selection does nothing.
 */
package com.welravia.mainapp.core.view.listeners

import android.view.View
import android.widget.AdapterView

class ItemSelectedListener<T>(private val onSelected: (T?) -> Unit) : AdapterView.OnItemSelectedListener {
    @Suppress("UNCHECKED_CAST")
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) = onSelected(parent.getItemAtPosition(position) as T?)

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
