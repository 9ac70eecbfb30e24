package com.welravia.mainapp.common.viewstate

import com.arellomobile.mvp.viewstate.*
import com.welravia.mainapp.amenity.model.AmenityHeader
import com.welravia.mainapp.amenity.view.*
import com.welravia.mainapp.amenity.view.adapters.AmenityItem

/** Forwards each call to the attached views; a view that comes back gets the last header again. */
class DetailViewState : MvpViewState<AmenityView>(), AmenityView {
    private var header: AmenityHeader? = null

    private fun each(call: AmenityView.() -> Unit) = mViews.forEach(call)

    override fun showHeader(header: AmenityHeader) {
        this.header = header
        each { showHeader(header) }
    }

    override fun setFormEnabled(enabled: Boolean) = each { setFormEnabled(enabled) }
    override fun resetContent() = each { resetContent() }
    override fun showLoading(isLoading: Boolean) = each { showLoading(isLoading) }
    override fun showAccessError(error: String) = each { showAccessError(error) }
    override fun setSubmitEnabled(enabled: Boolean) = each { setSubmitEnabled(enabled) }
    override fun showSubmitProgress(inProgress: Boolean) = each { showSubmitProgress(inProgress) }
    override fun close() = each { close() }
    override fun showErrorDialog(title: String?, message: String) = each { showErrorDialog(title, message) }

    override fun restoreState(view: AmenityView, currentState: MutableSet<ViewCommand<AmenityView>>?) {
        header?.let(view::showHeader)
    }
}

/** Forwards each call to the attached views; a view that comes back gets the last items again. */
open class AmenityListViewState : MvpViewState<AmenityListView>(), AmenityListView {
    private var items: List<AmenityItem>? = null

    override fun showItems(items: List<AmenityItem>) {
        this.items = items
        mViews.forEach { it.showItems(items) }
    }

    override fun showErrorDialog(title: String?, message: String) = mViews.forEach { it.showErrorDialog(title, message) }

    override fun restoreState(view: AmenityListView, currentState: MutableSet<ViewCommand<AmenityListView>>?) {
        items?.let(view::showItems)
    }
}

class AmenityListFragmentViewState : AmenityListViewState()

class ReservationListViewState : AmenityListViewState()
