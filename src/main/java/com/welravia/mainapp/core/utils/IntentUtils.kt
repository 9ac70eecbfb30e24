package com.welravia.mainapp.core.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

fun String.emailIntent() = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$this"))

/** A link without a scheme falls back to http. */
fun String.webIntent() = Intent(Intent.ACTION_VIEW, Uri.parse(if (contains("://")) this else "http://$this"))

/** Starts the intent; nothing happens when no app can handle it. */
fun Intent.launchIntent(start: (Intent) -> Unit) {
    try {
        start(this)
    } catch (e: ActivityNotFoundException) {
    }
}

/** Launches a present value; a missing or blank one is skipped. */
fun String?.launchOrFallback(launch: (String) -> Unit) {
    this?.trim()?.takeIf { it.isNotEmpty() }?.let(launch)
}
