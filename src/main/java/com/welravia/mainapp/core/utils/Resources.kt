/*
 * Resolves string resources through the application instance and turns a failed call into text for
 * the user. For example, a NETWORK-kind RetrofitException with no server message gives the
 * no-connectivity text, and any other throwable gives the unknown-error text.
 */
package com.welravia.mainapp.core.utils

import com.welravia.core.network.RetrofitException
import com.welravia.mainapp.App
import com.welravia.mainapp.network.errors.BLApiError
import com.welravia.premiertower.R

fun getStringResource(id: Int): String = App.instance.getString(id)

/** A failed call's text: the server's message, else the connectivity or the unknown-error text. */
fun Throwable.errorText(): String = ((this as? RetrofitException)?.cause as? BLApiError)?.errorMessage
    ?: getStringResource(if ((this as? RetrofitException)?.kind == RetrofitException.Kind.NETWORK) R.string.no_connectivity_text else R.string.error_unknown)
