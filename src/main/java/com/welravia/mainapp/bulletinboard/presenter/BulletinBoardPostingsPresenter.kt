/*
 * Drives the bulletin board screen. start loads categories, category types and the disclaimer,
 * then the postings; the chosen type and category are kept so that refresh and every later action
 * reload with the same filter. Calls run on the io scheduler and report on the main thread through
 * call, which toggles a loading indicator and sends errors to showMessage.
 */
package com.welravia.mainapp.bulletinboard.presenter

import android.view.View
import android.widget.PopupMenu
import com.alexvasilkov.gestures.animation.ViewPosition
import com.welravia.mainapp.bulletinboard.model.*
import com.welravia.mainapp.contracts.bulletinboard.*
import com.welravia.mainapp.core.utils.*
import com.welravia.mainapp.core.view.common.PhotoItem
import com.welravia.mainapp.session.SessionManager
import com.welravia.premiertower.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Categories and types filter the postings on the server; each action reloads them. */
class BulletinBoardPostingsPresenter(private val view: BulletinBoardPostingsView, private val host: BulletinBoardPostingsHost) {
    /**
     * Read from SessionManager on every use.
     */
    private val api get() = SessionManager.apiService
    private var type: BulletinBoardCategoryType? = null
    private var category: BulletinBoardCategory? = null
    private var postings = emptyList<BulletinBoardPosting>()

    fun start() {
        // An "all categories" entry with a null id is prepended and preselected at index 0; the
        // flag says whether the server returned any categories.
        api.getCategories().call { view.updateCategories(it.isNotEmpty(), listOf(BulletinBoardCategory(null, getStringResource(R.string.bulletin_board_all_categories))) + it, 0) }
        api.getCategoryTypes().call(onSuccess = view::showCategoryTypes)
        // Shows the disclaimer's "text" value, or hides the disclaimer when the key is absent.
        api.getDisclaimer().call { it["text"]?.let(view::setDisclaimer) ?: view.hideDisclaimer() }
        refresh()
    }

    fun refresh() = loadPostings(type, category)

    fun loadPostings(type: BulletinBoardCategoryType?, category: BulletinBoardCategory?) {
        // The filter is stored before the request, so it sticks even if the load fails.
        this.type = type
        this.category = category
        // Uses the postings indicator instead of the default refresh one.
        api.getPostings(category?.id, type?.id).call(view::setPostingsLoading) {
            postings = it
            view.showPostings(it)
            // An empty result also shows the empty state, with a blank message.
            if (it.isEmpty()) view.showEmptyState(getStringResource(R.string.bulletin_board_empty_title), "", android.R.drawable.ic_dialog_info)
        }
    }

    fun selectCategory(category: BulletinBoardCategory?) = loadPostings(type, category)

    fun selectCategoryType(type: BulletinBoardCategoryType) = loadPostings(type, category)

    fun selectPosting(posting: BulletinBoardPosting) { if (!posting.read) readPosting(posting) }

    /**
     * Like, read and delete each reload the whole filtered list on success.
     */
    fun likePosting(posting: BulletinBoardPosting) = api.likePosting(posting.id).call { refresh() }

    fun readPosting(posting: BulletinBoardPosting) = api.readPosting(posting.id).call { refresh() }

    fun deletePosting(posting: BulletinBoardPosting) = api.deletePosting(posting.id).call { refresh() }

    /**
     * Dispatches on kind; a null photo list gives the viewer an empty list, and any other or null
     * kind opens details by id.
     */
    fun openPosting(posting: BulletinBoardPosting) = when (posting.kind) {
        "link" -> view.openLink(posting.link)
        "email" -> view.openEmail(posting.email)
        "file" -> view.openFile(posting.file)
        "photos" -> view.openPhotoViewer(ViewPosition.newInstance(), posting.photos.orEmpty().map(::PhotoItem))
        else -> view.openPostingDetails(posting.id)
    }

    fun showPostingOptions(anchor: View, posting: BulletinBoardPosting) = PopupMenu(anchor.context, anchor).apply {
        menu.add(R.string.bulletin_board_edit).setOnMenuItemClickListener { editPosting(posting); true }
        menu.add(R.string.bulletin_board_delete).setOnMenuItemClickListener { deletePosting(posting); true }
    }.show()

    fun editPosting(posting: BulletinBoardPosting) = host.openTextInput(getStringResource(R.string.bulletin_board_edit), posting.text) {
        api.editPosting(posting.id, mapOf("text" to it)).call { refresh() }
    }

    fun addPosting() = host.openTextInput(getStringResource(R.string.bulletin_board_home_title), null) {
        // The typed text is sent as both title and text, along with the current filter's ids,
        // which are null when nothing is chosen.
        api.createPosting(mapOf("title" to it, "text" to it, "categoryId" to category?.id, "typeId" to type?.id)).call { refresh() }
    }

    /**
     * Searches only the last loaded list; returns null if the id is absent.
     */
    fun getPosting(id: String) = postings.find { it.id == id }

    private fun <T : Any> Single<T>.call(loading: (Boolean) -> Unit = view::setRefreshing, onSuccess: (T) -> Unit) =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loading(true) }.doFinally { loading(false) }
            .subscribe(onSuccess, { view.showMessage(it.errorText()) })
}
