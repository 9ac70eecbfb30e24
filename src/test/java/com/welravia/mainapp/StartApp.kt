/*
 * Prints rather than asserts: it fails only if startup or sign-in throws, and otherwise lists the
 * launcher's visible texts, any dialog, and, given a user, the home screen.
 */
package com.welravia.mainapp

import android.view.*
import android.widget.*
import com.welravia.stubs.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowDialog

/** The README's start: the stub server on 127.0.0.1, the launcher under Robolectric, and what its screen shows (-Duser=NAME: then signed in). */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = StubServer.start(Integer.getInteger("stub.port", 8180), "stubs/data.json")
        // Set before the activity is built, so the app talks to the port the server actually
        // bound.
        System.setProperty("base.url", "http://127.0.0.1:${server.address.port}/")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A timeout is swallowed, so a launch with no dialog is still dumped after three seconds.
        runCatching { waitFor(3000) { ShadowDialog.getLatestDialog() != null } }
        println("=== ${activity.title}")
        dump(activity.window.decorView)
        ShadowDialog.getLatestDialog()?.let { println("--- dialog:"); dump(it.window!!.decorView) }
        System.getProperty("user")?.let { user ->
            val home = signedIn(user).get()
            // Never true, so this only runs the main looper for three seconds to let the home
            // screen load.
            runCatching { waitFor(3000) { false } }
            println("=== signed in as $user: ${home.title}")
            dump(home.window.decorView)
        }
        server.stop(0)
    }

    private fun dump(view: View) {
        if (!view.isShown) return
        if (view is TextView) println(if (view is EditText) "[${view.hint}]" else if (view.isClickable) "(${view.text})" else view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i))
    }
}
