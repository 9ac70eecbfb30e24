package com.welravia.mainapp.bulletinboard.view.viewcontrollers.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/** A posting's text in a plain dialog. */
class TextDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(arguments?.getString("text")).setPositiveButton(android.R.string.ok, null).create()

    companion object {
        fun newInstance(text: String?) = TextDialogFragment().apply { arguments = bundleOf("text" to text) }
    }
}
