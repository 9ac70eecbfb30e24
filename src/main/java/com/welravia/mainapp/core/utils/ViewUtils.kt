/*
 * Helpers for visibility and fades, a height animator, HTML text, and building and launching email
 * and web intents.
 */
package com.welravia.mainapp.core.utils

import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.text.HtmlCompat

fun View.show() { visibility = View.VISIBLE }

fun View.hide() { visibility = View.GONE }

/**
 * Alpha is reset to 0 first, so the view always fades in from fully transparent.
 */
fun View.animateShow() { show(); alpha = 0f; animate().alpha(1f) }

/**
 * Alpha is restored to 1 after hiding, so a later show() makes the view visible at once.
 */
fun View.animateHide(onEnd: () -> Unit) = animate().alpha(0f).withEndAction { hide(); alpha = 1f; onEnd() }

/**
 * The animator starts immediately, and onUpdate receives each integer height between start and
 * end.
 */
fun animateHeight(start: Int, end: Int, onUpdate: (Int) -> Unit, onEnd: () -> Unit) = ValueAnimator.ofInt(start, end).apply {
    addUpdateListener { onUpdate(it.animatedValue as Int) }
    doOnEnd { onEnd() }
}.start()

/**
 * trim drops surrounding whitespace, such as the line breaks the HTML conversion leaves after
 * block elements.
 */
fun TextView.setHtmlText(html: String) { text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).trim() }

fun String.emailIntent() = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$this"))

fun String.webIntent() = Intent(Intent.ACTION_VIEW, Uri.parse(this))

/**
 * If no app can handle the intent, the ActivityNotFoundException is caught and nothing happens.
 */
fun Intent.launchIntent(start: (Intent) -> Unit) = try { start(this) } catch (e: ActivityNotFoundException) {}

/**
 * Null, empty and whitespace-only strings are skipped without calling launch.
 */
fun String?.launchOrFallback(launch: (String) -> Unit) { if (!isNullOrBlank()) launch(this) }
