/*
 * Declares what a postings screen asks of its host: opening posting details, files and the photo
 * viewer, and reacting to a refresh. Text input comes through TextInputHost.
 */
package com.welravia.mainapp.contracts.bulletinboard

import com.alexvasilkov.gestures.animation.ViewPosition
import com.welravia.mainapp.core.view.common.PhotoItem
import com.welravia.mainapp.core.view.viewcontrollers.fragments.TextInputHost

interface BulletinBoardPostingsHost : TextInputHost {
    fun openPostingDetails(postingId: String)
    fun openFile(file: String?)
    fun openPhotoViewer(viewPosition: ViewPosition, photos: List<PhotoItem>)
    fun onPostingsRefresh()
}
