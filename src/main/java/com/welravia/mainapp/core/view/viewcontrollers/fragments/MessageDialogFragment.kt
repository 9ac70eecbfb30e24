/*
 * A dialog fragment that shows a message from its arguments with a single OK button and runs an
 * optional action whenever it is dismissed.
 */
package com.welravia.mainapp.core.view.viewcontrollers.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

class MessageDialogFragment : DialogFragment() {
    /**
     * Held only in memory, not in the arguments bundle, so a recreated fragment starts without it.
     */
    private var onDismissAction: (() -> Unit)? = null

    fun setOnDismissAction(action: () -> Unit) {
        onDismissAction = action
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(arguments?.getString(KEY_MESSAGE))
        .setPositiveButton(android.R.string.ok, null)
        .create()

    override fun onDismiss(dialog: DialogInterface) {
        // OK has a null listener, so it only closes the dialog, and the action runs here after
        // super.
        super.onDismiss(dialog)
        onDismissAction?.invoke()
    }

    companion object {
        const val TAG = "MessageDialogFragment"
        private const val KEY_MESSAGE = "key_message"

        fun newInstance(message: String?) = MessageDialogFragment().apply { arguments = bundleOf(KEY_MESSAGE to message) }
    }
}
