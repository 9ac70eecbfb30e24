/*
 * An ArrayAdapter of arbitrary objects, each shown as text in the given text view.
 */
package com.welravia.mainapp.core.view.common

import android.content.Context
import android.widget.ArrayAdapter

class ObjectSpinnerAdapter<T>(context: Context, layout: Int, textViewId: Int) : ArrayAdapter<T>(context, layout, textViewId)
