/*
 * Declares the wide set of calls a home screen presenter can make. These cover messages, warnings,
 * errors and alerts, and lists of repair requests, postings, instructions, event logs and calendar
 * items. They also set empty, progress, refreshing and content states, open postings, details,
 * repair requests and photo viewers, and scroll to a position, a date or a tab. HomeMvpView is an
 * empty marker interface.
 */
package com.welravia.mainapp.home.view

import android.util.SparseArray
import com.alexvasilkov.gestures.animation.ViewPosition
import com.welravia.mainapp.bulletinboard.model.BulletinBoardCategory
import com.welravia.mainapp.bulletinboard.model.BulletinBoardPosting
import com.welravia.mainapp.bulletinboard.model.BulletinBoardPostingType
import com.welravia.mainapp.calendar.model.CalendarCategory
import com.welravia.mainapp.calendar.model.CalendarEvent
import com.welravia.mainapp.core.view.common.PhotoItem
import com.welravia.mainapp.core.view.list.ListItem
import com.welravia.mainapp.eventlog.model.EventLog
import com.welravia.mainapp.instructions.model.FrontDeskInstruction
import com.welravia.mainapp.requests.model.RepairRequest

interface HomeView {
    fun showMessage(message: String)
    fun showLoadingMore(show: Boolean)
    fun showRepairRequests(repairRequests: List<RepairRequest>)
    fun openPosting(postingId: String)
    fun openDetails(id: String)
    fun showCategories(show: Boolean, categories: List<BulletinBoardCategory>, position: Int)
    fun showPostings(postings: List<BulletinBoardPosting>)
    fun showError(text: String?)
    fun showEmptyState(title: String, description: String, imageResId: Int)
    fun scrollToPosition(position: Int)
    fun showItemCount(count: Int)
    fun showWarning(text: String?)
    fun openRepairRequest(requestId: String)
    fun showStatus(text: String?)
    fun showDisclaimer(disclaimer: String)
    fun showHeader(text: String?)
    fun showInstructions(instructions: List<FrontDeskInstruction>)
    fun showContent(show: Boolean)
    fun clearItems()
    fun showEventLogs(eventLogs: List<EventLog>)
    fun showCalendarItems(items: List<ListItem<CalendarEvent>>)
    fun showTitle(title: String)
    /**
     * items nests two SparseArray levels of int keys over event lists, and intervalMonthsMillis
     * carries millisecond values.
     */
    fun showCalendarMonths(items: SparseArray<SparseArray<List<CalendarEvent>>>, intervalMonthsMillis: List<Long>)
    fun showAlert(title: String, description: String, positiveButton: String)
    fun showCalendarCategories(calendarCategories: List<CalendarCategory>)
    /**
     * These three calls take a gestures-library ViewPosition together with the photos to open or
     * show.
     */
    fun openPhotoViewer(viewPosition: ViewPosition, items: List<PhotoItem>)
    fun showPhotos(viewPosition: ViewPosition, photos: List<PhotoItem>)
    fun openGallery(viewPosition: ViewPosition, items: List<PhotoItem>)
    fun showFilterButton(show: Boolean)
    fun showErrorView(show: Boolean)
    fun showProgress(show: Boolean)
    fun showRefreshing(show: Boolean)
    fun showNotice(text: String?)
    fun refreshItems()
    fun showEmptyView(show: Boolean)
    fun showPostingTypes(types: List<BulletinBoardPostingType>)
    fun showNoResults(show: Boolean)
    fun closeScreen()
    /**
     * millis is a millisecond timestamp, like the other times in this interface.
     */
    fun scrollToDate(millis: Long)
    fun selectTab(position: Int)
}

interface HomeMvpView
