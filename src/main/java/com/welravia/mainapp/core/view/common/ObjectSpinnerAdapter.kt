package com.welravia.mainapp.core.view.common

import android.content.Context
import android.widget.ArrayAdapter

/** Spinner items shown by their toString() in the given layout's text view. */
class ObjectSpinnerAdapter<T>(context: Context, layout: Int, textViewId: Int) : ArrayAdapter<T>(context, layout, textViewId)
