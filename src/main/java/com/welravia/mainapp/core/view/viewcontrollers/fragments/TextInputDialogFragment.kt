/*
 * A dialog that asks for text, prefilled from its arguments, and passes the entered text to onText
 * when OK is pressed. Cancel closes it without a callback. TextInputHost is the interface screens
 * use to request such input.
 */
package com.welravia.mainapp.core.view.viewcontrollers.fragments

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/** The one text-input dialog: a new or edited posting, a repair request or an FDI; OK hands the text on. */
class TextInputDialogFragment : DialogFragment() {
    /**
     * Set by the caller after creation and not saved, so after recreation it is null and OK passes
     * nothing on.
     */
    var onText: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A fixed view id lets the dialog's saved state keep the typed text across recreation.
        val input = EditText(requireContext()).apply { id = android.R.id.input; setText(arguments?.getString("text")) }
        return AlertDialog.Builder(requireContext()).setTitle(arguments?.getString("title")).setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> onText?.invoke(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null).create()
    }

    companion object {
        const val TAG = "TextInputDialogFragment"

        fun newInstance(title: String, text: String?) = TextInputDialogFragment().apply { arguments = bundleOf("title" to title, "text" to text) }
    }
}

interface TextInputHost {
    fun openTextInput(title: String, text: String?, onText: (String) -> Unit)
}
