package com.welravia.mainapp.core.utils

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.welravia.mainapp.App
import com.welravia.mainapp.core.view.listeners.AnimationEndListener

fun View.expand(onEnd: () -> Unit) {
    measure(View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
    visibility = View.VISIBLE
    animateHeight(1, measuredHeight) {
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        requestLayout()
        onEnd()
    }
}

fun View.collapse(onEnd: () -> Unit) = animateHeight(height, 0) {
    visibility = View.GONE
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    onEnd()
}

private fun View.animateHeight(from: Int, to: Int, onEnd: () -> Unit) {
    layoutParams.height = from
    requestLayout()
    startAnimation(object : Animation() {
        override fun applyTransformation(time: Float, t: Transformation?) {
            layoutParams.height = from + ((to - from) * time).toInt()
            requestLayout()
        }
    }.apply {
        duration = 200
        setAnimationListener(AnimationEndListener(onEnd))
    })
}

fun View.showMessage(text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

fun Int.toDrawable() = ContextCompat.getDrawable(App.instance, this)
