/*
 * Checks sign-in against a fresh StubServer: a good password opens the home screen and stores the
 * session so a restart skips the form, a wrong one shows the server's message and stores nothing,
 * and a newer version offered at launch opens the store page. signIn fills and submits the form on
 * a newly launched activity.
 */
package com.welravia.mainapp.session

import android.content.Intent
import android.view.View
import android.widget.*
import androidx.appcompat.app.AlertDialog
import com.sun.net.httpserver.HttpServer
import com.welravia.mainapp.*
import com.welravia.mainapp.buildings.model.BuildingRepository
import com.welravia.mainapp.core.model.UserSettings
import com.welravia.premiertower.R
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Built with each test's class instance, so every test gets a new server and no stored
     * buildings.
     */
    private val server: HttpServer = startServer()

    @After
    fun stop() = server.stop(0)

    private fun signIn(password: String): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
        findViewById<EditText>(R.id.username).setText("resident")
        findViewById<EditText>(R.id.password).setText(password)
        findViewById<View>(R.id.signIn).performClick()
    }

    /**
     * Checks every dialog shown so far but counts only those still showing.
     */
    private fun dialogShows(message: String) = ShadowDialog.getShownDialogs()
        .any { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }

    @Test
    fun signInOpensTheHomeAndStoresTheSession() {
        val activity = signIn("secret")
        waitFor { activity.findViewById<View>(R.id.menuButton).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.signInForm).visibility)
        // b1 must end up selected among the buildings StubServer lists for resident's occupancies.
        assertEquals("b1", BuildingRepository.getSelectedBuilding()?.buildingId)
        assertEquals("resident", UserSettings.usernamePreference().get())
        // A restart goes straight to the home.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.menuButton).visibility)
    }

    @Test
    fun wrongPasswordShowsTheServerMessage() {
        val activity = signIn("wrong")
        // StubServer answers 401 with this text when no user matches both name and password.
        waitFor { dialogShows("The user name or password is incorrect.") }
        // startServer emptied the buildings, and a failed sign-in adds none.
        assertNull(BuildingRepository.getSelectedBuilding())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.signInForm).visibility)
    }

    @Test
    fun updateDialogShowsTheServerMessageAndOpensTheStore() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // StubServer returns its latestVersion data for the version check the launch makes on its
        // own.
        waitFor { dialogShows("Version 2 is out.") }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // peek leaves the intent in place for nextStartedActivity to take below.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.welravia.premiertower", intent.dataString)
    }
}
