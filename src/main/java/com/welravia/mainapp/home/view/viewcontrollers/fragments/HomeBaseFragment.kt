/*
 * Abstract MVP fragment for the home screen that implements HomeView along with the view contracts
 * of the calendar, repair request, front desk instruction, event log and bulletin board features,
 * so one fragment can be handed to all of their presenters. Every callback from those contracts is
 * overridden here as final with an empty body, so a presenter's call reaches this fragment and
 * changes nothing on screen. Subclasses cannot replace these callbacks. The five presenter fields
 * are public lateinit properties, so each must be assigned before it is first read, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package com.welravia.mainapp.home.view.viewcontrollers.fragments

import android.util.SparseArray
import com.alexvasilkov.gestures.animation.ViewPosition
import com.welravia.mainapp.bulletinboard.model.BulletinBoardCategory
import com.welravia.mainapp.bulletinboard.model.BulletinBoardPosting
import com.welravia.mainapp.bulletinboard.model.BulletinBoardPostingType
import com.welravia.mainapp.bulletinboard.presenter.BulletinBoardPostingsPresenter
import com.welravia.mainapp.calendar.model.CalendarCategory
import com.welravia.mainapp.calendar.model.CalendarEvent
import com.welravia.mainapp.calendar.presenter.CalendarEventsPresenter
import com.welravia.mainapp.calendar.view.CalendarEventsView
import com.welravia.mainapp.core.view.list.ListItem
import com.welravia.mainapp.core.view.common.PhotoItem
import com.welravia.mainapp.core.view.viewcontrollers.fragments.MvpFragment
import com.welravia.mainapp.eventlog.model.EventLog
import com.welravia.mainapp.eventlog.presenter.EventLogsPresenter
import com.welravia.mainapp.eventlogs.view.EventLogsView
import com.welravia.mainapp.frontdesk.view.FrontDeskInstructionsView
import com.welravia.mainapp.home.view.HomeMvpView
import com.welravia.mainapp.home.view.HomeView
import com.welravia.mainapp.instructions.model.FrontDeskInstruction
import com.welravia.mainapp.instructions.presenter.FrontDeskInstructionsPresenter
import com.welravia.mainapp.postings.view.BulletinBoardPostingsView
import com.welravia.mainapp.repairs.view.RepairRequestsView
import com.welravia.mainapp.requests.model.RepairRequest
import com.welravia.mainapp.requests.presenter.RepairRequestsPresenter

/**
 * MvpFragment is typed on HomeMvpView, while the other interfaces only add the callbacks
 * overridden below.
 */
abstract class HomeBaseFragment : MvpFragment<HomeMvpView>(),
        HomeView,
        CalendarEventsView,
        RepairRequestsView,
        FrontDeskInstructionsView,
        EventLogsView,
        BulletinBoardPostingsView {

    lateinit var calendarEventsPresenter: CalendarEventsPresenter
    lateinit var frontDeskInstructionsPresenter: FrontDeskInstructionsPresenter
    lateinit var repairRequestsPresenter: RepairRequestsPresenter
    lateinit var bulletinBoardPostingsPresenter: BulletinBoardPostingsPresenter
    lateinit var eventLogsPresenter: EventLogsPresenter

    /**
     * Because this is final with an empty body, a presenter's message is dropped, and no subclass
     * can override this method to display it.
     */
    final override fun showMessage(message: String) {
    }

    final override fun showLoadingMore(show: Boolean) {
    }

    final override fun showRepairRequests(repairRequests: List<RepairRequest>) {
    }

    final override fun openPosting(postingId: String) {
    }

    final override fun openDetails(id: String) {
    }

    /**
     * Whether the flag is true or false, and whatever the list and position are, the categories
     * view stays as it is.
     */
    final override fun showCategories(show: Boolean, categories: List<BulletinBoardCategory>, position: Int) {
    }

    final override fun showPostings(postings: List<BulletinBoardPosting>) {
    }

    final override fun showError(text: String?) {
    }

    /**
     * The title, description and image resource are all ignored, so no empty state appears.
     */
    final override fun showEmptyState(title: String, description: String, imageResId: Int) {
    }

    final override fun scrollToPosition(position: Int) {
    }

    final override fun showItemCount(count: Int) {
    }

    final override fun showWarning(text: String?) {
    }

    final override fun openRepairRequest(requestId: String) {
    }

    final override fun showStatus(text: String?) {
    }

    final override fun showDisclaimer(disclaimer: String) {
    }

    final override fun showHeader(text: String?) {
    }

    final override fun showInstructions(instructions: List<FrontDeskInstruction>) {
    }

    final override fun showContent(show: Boolean) {
    }

    final override fun clearItems() {
    }

    final override fun showEventLogs(eventLogs: List<EventLog>) {
    }

    final override fun showCalendarItems(items: List<ListItem<CalendarEvent>>) {
    }

    final override fun showTitle(title: String) {
    }

    /**
     * The months arrive as nested SparseArrays keyed by int. The body ignores them, and the
     * interval list, without reading either.
     */
    final override fun showCalendarMonths(items: SparseArray<SparseArray<List<CalendarEvent>>>, intervalMonthsMillis: List<Long>) {
    }

    final override fun showAlert(title: String, description: String, positiveButton: String) {
    }

    final override fun showCalendarCategories(calendarCategories: List<CalendarCategory>) {
    }

    /**
     * The three photo callbacks take a ViewPosition from the gestures library as the start of an
     * opening animation, and none of them starts one here.
     */
    final override fun openPhotoViewer(viewPosition: ViewPosition, items: List<PhotoItem>) {
    }

    final override fun showPhotos(viewPosition: ViewPosition, photos: List<PhotoItem>) {
    }

    final override fun openGallery(viewPosition: ViewPosition, items: List<PhotoItem>) {
    }

    final override fun showFilterButton(show: Boolean) {
    }

    final override fun showErrorView(show: Boolean) {
    }

    /**
     * Progress, refreshing, error, empty and no-results flags are all discarded, so loading state
     * never shows through this class.
     */
    final override fun showProgress(show: Boolean) {
    }

    final override fun showRefreshing(show: Boolean) {
    }

    final override fun showNotice(text: String?) {
    }

    final override fun refreshItems() {
    }

    final override fun showEmptyView(show: Boolean) {
    }

    final override fun showPostingTypes(types: List<BulletinBoardPostingType>) {
    }

    final override fun showNoResults(show: Boolean) {
    }

    /**
     * This is also empty, so a presenter asking to close the screen leaves it open.
     */
    final override fun closeScreen() {
    }

    /**
     * The millis value is not converted or used, so the calendar does not move.
     */
    final override fun scrollToDate(millis: Long) {
    }

    /**
     * No tab changes here, and because the method is final a subclass cannot redefine it.
     */
    final override fun selectTab(position: Int) {
    }
}
