/*
 * Shows an alert that tells the user an update exists. One button opens this app's store listing
 * and the other only dismisses the alert. newInstance puts the message into the arguments bundle,
 * which survives fragment recreation, and onCreateDialog reads it back under the same key.
 */
package com.welravia.mainapp.home.view.viewcontrollers.fragments

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.welravia.premiertower.R

class UpdateAvailableDialogFragment : DialogFragment() {
    companion object Factory {
        fun newInstance(message: String): UpdateAvailableDialogFragment {
            return UpdateAvailableDialogFragment().apply {
                arguments = bundleOf(
                    "key_update_message" to message
                )
            }
        }
    }

    /**
     * context!! throws if the fragment is not attached when the dialog is built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = context!!.let { context ->
        AlertDialog.Builder(context).apply {
            setMessage(arguments?.getString("key_update_message"))
            setPositiveButton(R.string.update_available_update_now) { _, _ ->
                // Opens the app's store page
                Intent(Intent.ACTION_VIEW).also {
                    // The listing is chosen by the running package name, so each build flavour
                    // opens its own page.
                    it.data = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
                }.let { startActivity(it) }
            }
            // A null listener simply closes the dialog.
            setNegativeButton(R.string.update_available_remind_me_later, null)
        }.create()
    }
}
