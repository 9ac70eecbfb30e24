/*
 * Shared setup for the Robolectric tests. startServer empties the stored buildings and points the
 * base.url and environment properties at a new StubServer, so it must run before any activity is
 * built. waitFor drives the main looper until a condition holds and checks it at least once, even
 * after the deadline. signedIn yields a home activity whose session is already logged in.
 */
package com.welravia.mainapp

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.welravia.mainapp.buildings.model.Building
import com.welravia.mainapp.session.SessionManager
import com.welravia.stubs.StubServer
import io.realm.Realm
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

fun startServer(environment: String = "LIVE"): HttpServer {
    Realm.getDefaultInstance().executeTransaction { it.delete(Building::class.java) }
    // Port 0 lets the system pick a free port.
    return StubServer.start(0, "stubs/data.json").also {
        System.setProperty("base.url", "http://127.0.0.1:${it.address.port}/")
        System.setProperty("environment", environment)
    }
}

fun waitFor(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

fun signedIn(username: String = "resident"): ActivityController<MainActivity> {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    SessionManager.login(username, "secret").blockingGet()
    // The activity built after login starts with the stored session; the first one is destroyed
    // only after that.
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { controller.destroy() }
}
