/*
 * Checks the postings on the home screen against a fresh StubServer: server-side filtering by
 * category and type, liking, how each kind of posting opens, and the empty state. The fragment and
 * adapter are looked up again on every use, so they always reflect the current screen.
 */
package com.welravia.mainapp.bulletinboard

import android.view.View
import com.sun.net.httpserver.HttpServer
import com.welravia.mainapp.*
import com.welravia.mainapp.bulletinboard.view.adapters.BulletinBoardPostingsAdapter
import com.welravia.mainapp.bulletinboard.view.viewcontrollers.fragments.BulletinBoardPostingsFragment
import com.welravia.premiertower.R
import kotlinx.android.synthetic.main.fragment_postings.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BulletinBoardTest {
    private lateinit var server: HttpServer
    private lateinit var activity: MainActivity
    private val fragment get() = activity.supportFragmentManager.findFragmentById(R.id.container) as BulletinBoardPostingsFragment
    private val adapter get() = fragment.recyclerView.adapter as BulletinBoardPostingsAdapter
    private fun ids() = (0 until adapter.itemCount).map { adapter.getPosting(it).id }

    @Before
    fun setUp() {
        server = startServer()
        activity = signedIn().get()
        // StubServer lists postings newest created first, so this is the full, unfiltered list.
        waitFor { ids() == listOf("p3", "p5", "p2", "p1", "p4") }
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun homeShowsPostingsFilteredByCategoryAndType() {
        // StubServer keeps only postings whose categoryId and typeId equal the query values, and a
        // filter left out matches all.
        fragment.categoriesSpinner.setSelection(2)
        waitFor { ids() == listOf("p2", "p4") }
        fragment.categoryTypesRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { ids() == listOf("p4") }
    }

    @Test
    fun likeChangesServerAndList() {
        fragment.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.postingLike).performClick()
        // StubServer toggles the signed-in user in likedBy and counts its size, so a first like by
        // this user adds one.
        waitFor { adapter.getPosting(0).likes == 1 }
    }

    @Test
    fun openByKindAndEmptyState() {
        val presenter = fragment.presenter
        mapOf("p2" to "https://example.com/movie-night", "p3" to "mailto:rita@example.com", "p4" to "https://example.com/files/pool-rules.pdf",
            "p1" to "https://example.com/img/bike1.jpg").forEach { (id, uri) ->
            presenter.openPosting(presenter.getPosting(id)!!)
            // nextStartedActivity removes the intent it returns, so each pass checks the activity
            // started by that openPosting.
            assertEquals(uri, shadowOf(activity).nextStartedActivity.dataString)
        }
        presenter.openPosting(presenter.getPosting("p5")!!)
        // p5 opens inside the app, as a fragment tagged details rather than an outside activity.
        waitFor { activity.supportFragmentManager.findFragmentByTag("details") != null }
        fragment.categoriesSpinner.setSelection(3)
        fragment.categoryTypesRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { fragment.emptyListView.visibility == View.VISIBLE }
    }
}
