package com.welravia.mainapp.core.utils

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.text.HtmlCompat

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.animateShow() {
    show()
    alpha = 0f
    animate().alpha(1f)
}

fun View.animateHide(onEnd: () -> Unit = {}) {
    animate().alpha(0f).withEndAction {
        hide()
        alpha = 1f
        onEnd()
    }
}

fun animateHeight(start: Int, end: Int, onUpdate: (Int) -> Unit, onEnd: () -> Unit) {
    ValueAnimator.ofInt(start, end).apply {
        addUpdateListener { onUpdate(it.animatedValue as Int) }
        doOnEnd { onEnd() }
    }.start()
}

fun TextView.setHtmlText(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
}
