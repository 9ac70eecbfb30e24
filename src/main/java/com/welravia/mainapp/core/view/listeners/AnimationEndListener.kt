/*
 * Adapts a lambda to Animation.AnimationListener. It runs only when the animation ends and ignores
 * start and repeat.
 */
package com.welravia.mainapp.core.view.listeners

import android.view.animation.Animation

class AnimationEndListener(private val onEnd: () -> Unit) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) = onEnd()
}
