/*
 * Declares the calls a presenter makes on the postings screen. They fill the category selector and
 * type list and show or hide the disclaimer, the postings and the empty state. They also reflect
 * refresh and loading, show messages and dialogs, and open links, email, files, photos and posting
 * details.
 */
package com.welravia.mainapp.contracts.bulletinboard

import com.alexvasilkov.gestures.animation.ViewPosition
import com.welravia.mainapp.bulletinboard.model.*
import com.welravia.mainapp.core.view.common.PhotoItem

interface BulletinBoardPostingsView {
    fun updateCategories(enable: Boolean, categories: List<BulletinBoardCategory>, initialPosition: Int)
    fun showCategoryTypes(types: List<BulletinBoardCategoryType>)
    fun notifyCategoryTypeChanged(position: Int)
    fun setDisclaimer(disclaimer: String)
    fun hideDisclaimer()
    fun showPostings(postings: List<BulletinBoardPosting>)
    fun showEmptyState(title: String, description: String, icon: Int)
    fun setRefreshing(loading: Boolean)
    fun setPostingsLoading(loading: Boolean)
    fun showMessage(message: String)
    fun showDialog(text: String?)
    fun openLink(link: String?)
    fun openEmail(email: String?)
    fun openFile(file: String?)
    fun openPhotoViewer(viewPosition: ViewPosition, photos: List<PhotoItem>)
    fun openPostingDetails(postingId: String)
    fun onCategorySelected(category: BulletinBoardCategory?)
    fun onPostingsRefresh()
}
