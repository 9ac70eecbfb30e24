/*
 * View helpers that play the appear and disappear animations with a completion callback, show a
 * short toast, and turn a drawable resource id into a drawable.
 */
package com.welravia.mainapp.core.utils

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import com.welravia.mainapp.App
import com.welravia.mainapp.core.view.listeners.AnimationEndListener
import com.welravia.premiertower.R

fun View.expand(onEnd: () -> Unit) = play(R.anim.appear, onEnd)

/**
 * The view becomes GONE only after the animation ends, and before onEnd runs, so the callback
 * already sees it hidden.
 */
fun View.collapse(onEnd: () -> Unit) = play(R.anim.disappear) {
    visibility = View.GONE
    onEnd()
}

private fun View.play(animation: Int, onEnd: () -> Unit) =
    startAnimation(AnimationUtils.loadAnimation(context, animation).apply { setAnimationListener(AnimationEndListener(onEnd)) })

fun View.showMessage(text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

fun Int.toDrawable() = App.instance.getDrawable(this)
