/*
 * Base fragment that ties a Moxy delegate to the fragment lifecycle and finds its host by checking
 * whether the activity implements the type from getPresenterClass. Views attach in onStart and
 * detach when the view is destroyed. Presenters are destroyed only when the activity finishes or
 * the fragment is removed.
 */
package com.welravia.mainapp.core.view.viewcontrollers.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpDelegate

abstract class MvpFragment<T> : Fragment() {
    private val mvpDelegate by lazy { MvpDelegate(this) }

    abstract fun getPresenterClass(): Class<T>

    /**
     * Returns null when there is no activity or it does not implement T.
     */
    fun getCallbacks(): T? = activity?.takeIf { getPresenterClass().isInstance(it) }?.let { getPresenterClass().cast(it) }

    @get:JvmName("getCallbacksHost")
    val host: T? get() = getCallbacks()

    open fun setLoading(isLoading: Boolean) {
        (activity as? LoadingHost)?.setLoading(isLoading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        mvpDelegate.onAttach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped on configuration changes, so presenters outlive the fragment's recreation.
        if (activity?.isFinishing == true || isRemoving) mvpDelegate.onDestroy()
    }
}

interface LoadingHost {
    fun setLoading(isLoading: Boolean)
}
