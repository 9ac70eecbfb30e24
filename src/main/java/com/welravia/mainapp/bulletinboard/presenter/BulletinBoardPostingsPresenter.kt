package com.welravia.mainapp.bulletinboard.presenter

import android.view.View
import android.widget.PopupMenu
import com.alexvasilkov.gestures.animation.ViewPosition
import com.welravia.core.network.RetrofitException
import com.welravia.mainapp.bulletinboard.model.BulletinBoardCategory
import com.welravia.mainapp.bulletinboard.model.BulletinBoardCategoryType
import com.welravia.mainapp.bulletinboard.model.BulletinBoardPosting
import com.welravia.mainapp.contracts.bulletinboard.BulletinBoardPostingsHost
import com.welravia.mainapp.contracts.bulletinboard.BulletinBoardPostingsView
import com.welravia.mainapp.core.utils.getStringResource
import com.welravia.mainapp.core.view.common.PhotoItem
import com.welravia.mainapp.network.errors.BLApiError
import com.welravia.mainapp.session.SessionManager
import com.welravia.premiertower.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** The bulletin board: categories and types filter the building's postings on the server; posting actions. */
class BulletinBoardPostingsPresenter(private val view: BulletinBoardPostingsView, private val host: BulletinBoardPostingsHost) {
    private val api get() = SessionManager.apiService
    private val all = BulletinBoardCategory(null, getStringResource(R.string.bulletin_board_all_categories))
    private var types = emptyList<BulletinBoardCategoryType>()
    private var type: BulletinBoardCategoryType? = null
    private var category: BulletinBoardCategory? = null
    private var postings = emptyList<BulletinBoardPosting>()
    private var postingsCall: Disposable? = null

    fun start() {
        api.getCategories().call { view.updateCategories(it.isNotEmpty(), listOf(all) + it, 0) }
        api.getCategoryTypes().call { types = it; view.showCategoryTypes(it) }
        api.getDisclaimer().call { map -> map["text"]?.takeIf { it.isNotBlank() }?.let(view::setDisclaimer) ?: view.hideDisclaimer() }
        refresh()
    }

    fun refresh() = loadPostings(type, category)

    fun loadPostings(type: BulletinBoardCategoryType?, category: BulletinBoardCategory?) {
        this.type = type
        this.category = category
        postingsCall?.dispose()
        postingsCall = api.getPostings(category?.id, type?.id).call(view::setPostingsLoading) {
            postings = it
            view.showPostings(it)
            if (it.isEmpty()) view.showEmptyState(getStringResource(R.string.bulletin_board_empty_title),
                getStringResource(R.string.bulletin_board_empty_description), R.drawable.bulletin_empty)
        }
    }

    fun selectCategory(category: BulletinBoardCategory?) = loadPostings(type, category)

    /** Choosing the selected type again clears the type filter. */
    fun selectCategoryType(type: BulletinBoardCategoryType) {
        val selected = type.takeIf { it !== this.type }
        view.notifyCategoryTypeChanged(types.indexOf(selected))
        loadPostings(selected, category)
    }

    fun selectPosting(posting: BulletinBoardPosting) {
        if (!posting.read) readPosting(posting)
    }

    fun likePosting(posting: BulletinBoardPosting) = api.likePosting(posting.id).call { replace(it) }

    fun readPosting(posting: BulletinBoardPosting) = api.readPosting(posting.id).call { replace(it) }

    fun deletePosting(posting: BulletinBoardPosting) = api.deletePosting(posting.id).call { refresh() }

    fun openPosting(posting: BulletinBoardPosting) {
        when (posting.kind) {
            "link" -> view.openLink(posting.link)
            "email" -> view.openEmail(posting.email)
            "file" -> view.openFile(posting.file)
            "photos" -> view.openPhotoViewer(ViewPosition.newInstance(), posting.photos.orEmpty().map(::PhotoItem))
            else -> view.openPostingDetails(posting.id)
        }
    }

    fun showPostingOptions(anchor: View, posting: BulletinBoardPosting) {
        if (!posting.canEdit) return
        PopupMenu(anchor.context, anchor).apply {
            menu.add(R.string.bulletin_board_edit).setOnMenuItemClickListener { editPosting(posting); true }
            menu.add(R.string.bulletin_board_delete).setOnMenuItemClickListener { deletePosting(posting); true }
        }.show()
    }

    fun editPosting(posting: BulletinBoardPosting) = host.openTextInput(getStringResource(R.string.bulletin_board_edit), posting.text) { text ->
        if (text.isNotBlank()) api.editPosting(posting.id, mapOf("title" to posting.title, "text" to text.trim())).call { host.onPostingsRefresh() }
    }

    /** The first line of the text is the new posting's title; it goes to the category and type chosen. */
    fun addPosting() = host.openTextInput(getStringResource(R.string.bulletin_board_new_posting), null) { text ->
        val lines = text.trim().split("\n", limit = 2)
        if (lines[0].isNotEmpty()) api.createPosting(mapOf("title" to lines[0], "text" to lines.getOrElse(1) { lines[0] }.trim(),
            "categoryId" to category?.id, "typeId" to type?.id)).call { host.onPostingsRefresh() }
    }

    fun getPosting(id: String) = postings.find { it.id == id }

    private fun replace(posting: BulletinBoardPosting) {
        postings = postings.map { if (it.id == posting.id) posting else it }
        view.showPostings(postings)
    }

    private fun <T : Any> Single<T>.call(loading: (Boolean) -> Unit = view::setRefreshing, onSuccess: (T) -> Unit): Disposable =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loading(true) }.doFinally { loading(false) }
            .subscribe({ onSuccess(it) }, { error ->
                view.showMessage(((error as? RetrofitException)?.cause as? BLApiError)?.errorMessage ?: getStringResource(
                    if ((error as? RetrofitException)?.kind == RetrofitException.Kind.NETWORK) R.string.no_connectivity_text else R.string.error_unknown))
            })
}
