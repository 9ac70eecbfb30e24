package com.welravia.mainapp.bulletinboard

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.sun.net.httpserver.HttpServer
import com.welravia.mainapp.MainActivity
import com.welravia.mainapp.bulletinboard.view.adapters.BulletinBoardPostingsAdapter
import com.welravia.mainapp.bulletinboard.view.viewcontrollers.fragments.BulletinBoardPostingsFragment
import com.welravia.mainapp.session.SessionManager
import com.welravia.mainapp.signedIn
import com.welravia.mainapp.startServer
import com.welravia.mainapp.waitFor
import com.welravia.premiertower.R
import kotlinx.android.synthetic.main.fragment_postings.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BulletinBoardTest {
    private lateinit var server: HttpServer
    private lateinit var a: MainActivity
    private val f get() = a.supportFragmentManager.findFragmentById(R.id.container) as BulletinBoardPostingsFragment
    private val adapter get() = f.recyclerView.adapter as BulletinBoardPostingsAdapter
    private fun ids() = (0 until adapter.itemCount).mapNotNull { runCatching { adapter.getPosting(it).id }.getOrNull() }
    private fun serverPostings() = SessionManager.apiService.getPostings(null, null).blockingGet()
    private fun row(i: Int) = f.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView
    private fun dialogText(tag: String, id: Int) = ((a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog).findViewById<TextView>(id)!!

    @Before
    fun setUp() {
        server = startServer()
        a = signedIn().get()
        waitFor { ids() == listOf("p3", "p5", "p2", "p1", "p4") }
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun homeShowsPostingsFilteredByCategoryAndType() {
        assertEquals("Bulletin Board", a.title)
        f.categoriesSpinner.setSelection(2)
        waitFor { ids() == listOf("p2", "p4") }
        f.categoryTypesRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { ids() == listOf("p4") }
    }

    @Test
    fun postingActionsChangeServerAndList() {
        row(0).performClick()
        waitFor { serverPostings().first { it.id == "p3" }.read }
        row(0).findViewById<View>(R.id.postingLike).performClick()
        waitFor { adapter.getPosting(0).likes == 1 }
        assertEquals(1, serverPostings().first { it.id == "p3" }.likes)
        row(0).findViewById<View>(R.id.postingDelete).performClick()
        waitFor { ids() == listOf("p5", "p2", "p1", "p4") }
        assertEquals(null, serverPostings().find { it.id == "p3" })
        shadowOf(a).clickMenuItem(R.id.menu_item_add)
        waitFor { a.supportFragmentManager.findFragmentByTag("TextInputDialogFragment") != null }
        (dialogText("TextInputDialogFragment", android.R.id.input) as EditText).setText("Free chairs\nTwo chairs in the lobby")
        ((a.supportFragmentManager.findFragmentByTag("TextInputDialogFragment") as DialogFragment).dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { ids().size == 5 && adapter.getPosting(0).title == "Free chairs" }
        assertEquals("Two chairs in the lobby", serverPostings()[0].text)
    }

    @Test
    fun openByKindEmptyStateAndErrors() {
        val p = f.presenter
        fun open(id: String): Intent? = p.openPosting(p.getPosting(id)!!).let { shadowOf(a).nextStartedActivity }
        open("p2")!!.run { assertEquals(Intent.ACTION_VIEW, action); assertEquals("https://example.com/movie-night", dataString) }
        open("p3")!!.run { assertEquals(Intent.ACTION_SENDTO, action); assertEquals("mailto:rita@example.com", dataString) }
        assertEquals("https://example.com/files/pool-rules.pdf", open("p4")!!.dataString)
        assertEquals("https://example.com/img/bike1.jpg", open("p1")!!.dataString)
        assertEquals(null, open("p5"))
        waitFor { a.supportFragmentManager.findFragmentByTag("details") != null }
        assertEquals(p.getPosting("p5")!!.text, dialogText("details", android.R.id.message).text.toString())
        p.deletePosting(p.getPosting("p2")!!)
        waitFor { a.supportFragmentManager.findFragmentByTag("MessageDialogFragment") != null }
        assertEquals("Only the author can change this posting.", dialogText("MessageDialogFragment", android.R.id.message).text.toString())
        f.categoriesSpinner.setSelection(3)
        f.categoryTypesRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { f.emptyListView.visibility == View.VISIBLE }
        assertEquals("No postings", f.emptyListTitle.text.toString())
    }
}
