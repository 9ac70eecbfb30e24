/*
 * Builds a plain message dialog for the given text by delegating to MessageDialogFragment.
 */
package com.welravia.mainapp.bulletinboard.view.viewcontrollers.fragments

import com.welravia.mainapp.core.view.viewcontrollers.fragments.MessageDialogFragment

object TextDialogFragment {
    fun newInstance(text: String?) = MessageDialogFragment.newInstance(text)
}
