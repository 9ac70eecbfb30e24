package com.welravia.mainapp

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.welravia.stubs.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start: the stub server on 127.0.0.1, then the launcher activity under Robolectric,
 * printing what its screen shows. With -Duser=NAME -Dpassword=PW it signs in and prints the home.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = StubServer.start(Integer.getInteger("stub.port", 8180), "stubs/data.json")
        System.setProperty("base.url", "http://127.0.0.1:${server.address.port}/")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runCatching { waitFor(3000) { ShadowDialog.getLatestDialog() != null } }
        print("First screen", activity.window.decorView)
        System.getProperty("user")?.let { user ->
            activity.findViewById<EditText>(com.welravia.premiertower.R.id.username).setText(user)
            activity.findViewById<EditText>(com.welravia.premiertower.R.id.password).setText(System.getProperty("password"))
            activity.findViewById<View>(com.welravia.premiertower.R.id.signIn).performClick()
            runCatching { waitFor(5000) { activity.findViewById<View>(com.welravia.premiertower.R.id.recyclerView)?.let { (it as ViewGroup).childCount > 0 } == true } }
            print("After signing in as $user", activity.window.decorView)
        }
        server.stop(0)
    }

    private fun print(title: String, root: View) {
        println("=== $title: ${(root.context as? android.app.Activity)?.title ?: ""}")
        dump(root)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("--- dialog:"); dump(it.window!!.decorView) }
    }

    private fun dump(view: View) {
        if (!view.isShown) return
        if (view is TextView) println(if (view is EditText) "[${view.hint}: ${view.text}]" else if (view.isClickable) "(${view.text})" else view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i))
    }
}
