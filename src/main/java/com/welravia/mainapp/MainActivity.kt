/*
 * Runs the app's single screen: a sign-in form, then the bulletin board as home, a bottom menu
 * overlay, and amenity screens pushed into the same container. onCreate sets up the session,
 * checks for a newer app version and chooses between the form and home. The activity is the host
 * for the postings presenter and the menu, so presenters call back into it to open dialogs, links
 * and the shared progress view.
 */
package com.welravia.mainapp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.alexvasilkov.gestures.animation.ViewPosition
import com.welravia.mainapp.amenity.view.viewcontrollers.fragments.AmenityListFragment
import com.welravia.mainapp.bulletinboard.presenter.BulletinBoardPostingsPresenter
import com.welravia.mainapp.bulletinboard.view.viewcontrollers.fragments.*
import com.welravia.mainapp.contracts.bulletinboard.BulletinBoardPostingsHost
import com.welravia.mainapp.core.utils.errorText
import com.welravia.mainapp.core.view.common.PhotoItem
import com.welravia.mainapp.core.view.viewcontrollers.fragments.*
import com.welravia.mainapp.home.presenter.BottomNavigationMenuPresenter
import com.welravia.mainapp.home.view.BottomNavigationMenuCallbacks
import com.welravia.mainapp.home.view.viewcontrollers.fragments.*
import com.welravia.mainapp.network.*
import com.welravia.mainapp.session.SessionManager
import com.welravia.premiertower.R
import io.reactivex.android.schedulers.AndroidSchedulers

class MainActivity : AppCompatActivity(), BulletinBoardPostingsHost, BottomNavigationMenuCallbacks {
    private var postingsPresenter: BulletinBoardPostingsPresenter? = null
    private var menuFragment: BottomNavigationMenuFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // System properties override the string resources for the base URL and environment;
        // Environment.valueOf throws on a name that matches no constant.
        SessionManager.initialize(Webservice(System.getProperty("base.url") ?: getString(R.string.base_url),
            Environment.valueOf(System.getProperty("environment") ?: getString(R.string.environment))))
        // The update dialog appears only when the server's version number exceeds the installed
        // versionCode; lookup errors are ignored.
        SessionManager.getLatestMobileInfo().observeOn(AndroidSchedulers.mainThread()).subscribe({ info ->
            if (info.version > packageManager.getPackageInfo(packageName, 0).versionCode)
                UpdateAvailableDialogFragment.newInstance(info.message ?: "").show(supportFragmentManager, "update")
        }, {})
        findViewById<View>(R.id.signIn).setOnClickListener { signIn() }
        findViewById<View>(R.id.menuButton).setOnClickListener { openMenu() }
        // A saved building skips sign-in; otherwise the form is shown.
        if (SessionManager.hasSelectedBuilding()) showHome() else findViewById<View>(R.id.signInForm).visibility = View.VISIBLE
    }

    private fun signIn() {
        val username = findViewById<EditText>(R.id.username).text.toString()
        SessionManager.login(username, findViewById<EditText>(R.id.password).text.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showHome() }, { MessageDialogFragment.newInstance(it.errorText()).show(supportFragmentManager, MessageDialogFragment.TAG) })
    }

    private fun showHome() {
        findViewById<View>(R.id.signInForm).visibility = View.GONE
        findViewById<View>(R.id.menuButton).visibility = View.VISIBLE
        val fragment = BulletinBoardPostingsFragment.newInstance(null)
        // Fragment and presenter reference each other; commitNow attaches the fragment before
        // start() so the presenter's first calls reach a live view.
        postingsPresenter = BulletinBoardPostingsPresenter(fragment, this).also { fragment.presenter = it }
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        postingsPresenter?.start()
    }

    private fun openMenu() {
        // Repeated taps while the menu is shown or still animating out add nothing, because
        // menuFragment is cleared only after the dismiss animation ends.
        if (menuFragment != null) return
        val fragment = BottomNavigationMenuFragment.newInstance()
        val presenter = BottomNavigationMenuPresenter(fragment, this)
        fragment.presenter = presenter
        menuFragment = fragment
        supportFragmentManager.beginTransaction().add(R.id.overlay, fragment).commitNow()
        presenter.start()
    }

    override fun onMenuDismissed() {
        // With no menu open this does nothing. commitAllowingStateLoss lets the removal run after
        // state is saved, since the animation may end late.
        menuFragment?.startDismissAnimation {
            menuFragment?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
            menuFragment = null
        }
    }

    override fun openAmenities() {
        onMenuDismissed()
        // Added to the back stack, so Back returns to the postings.
        supportFragmentManager.beginTransaction().replace(R.id.container, AmenityListFragment()).addToBackStack(null).commit()
    }

    override fun addBulletinBoardItem() {
        onMenuDismissed()
        postingsPresenter?.addPosting()
    }

    override fun openTextInput(title: String, text: String?, onText: (String) -> Unit) {
        TextInputDialogFragment.newInstance(title, text).also { it.onText = onText }.show(supportFragmentManager, TextInputDialogFragment.TAG)
    }

    override fun openPostingDetails(postingId: String) {
        // Looks the text up in the presenter's last loaded postings; an unknown id shows a dialog
        // with null text.
        TextDialogFragment.newInstance(postingsPresenter?.getPosting(postingId)?.text).show(supportFragmentManager, "details")
    }

    override fun openFile(file: String?) = view(file)

    /**
     * Only the first photo's URL is opened; the view position is ignored.
     */
    override fun openPhotoViewer(viewPosition: ViewPosition, photos: List<PhotoItem>) = view(photos.firstOrNull()?.url)

    private fun view(url: String?) {
        // A null URL opens nothing.
        url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    override fun onPostingsRefresh() {
        postingsPresenter?.refresh()
    }

    override fun onRefresh() = onPostingsRefresh()

    override fun setRefreshing(isRefreshing: Boolean) = setLoading(isRefreshing)

    override fun setAccessPointsLoading(isLoading: Boolean) = setLoading(isLoading)

    /**
     * Refresh, access-point loading and general loading all drive this one progress view.
     */
    override fun setLoading(isLoading: Boolean) {
        findViewById<View>(R.id.progress).visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
