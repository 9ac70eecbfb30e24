/*
 * Moxy view states that forward presenter calls straight to every attached view instead of
 * queueing commands. DetailViewState keeps only the last header and replays just that on restore,
 * so an error dialog is not shown again when a view reattaches.
 */
package com.welravia.mainapp.common.viewstate

import com.arellomobile.mvp.viewstate.*
import com.welravia.mainapp.amenity.model.AmenityHeader
import com.welravia.mainapp.amenity.view.*
import com.welravia.mainapp.amenity.view.adapters.AmenityItem

/** Forwards the detail calls; a view that comes back (from the form) gets the header again. */
class DetailViewState : MvpViewState<AmenityView>(), AmenityView {
    /**
     * The last header sent, kept for restoreState; it is null until the first showHeader.
     */
    private var header: AmenityHeader? = null

    override fun showHeader(header: AmenityHeader) {
        this.header = header
        mViews.forEach { it.showHeader(header) }
    }

    override fun showErrorDialog(title: String?, message: String) = mViews.forEach { it.showErrorDialog(title, message) }

    override fun restoreState(view: AmenityView, currentState: MutableSet<ViewCommand<AmenityView>>?) {
        // currentState is ignored. Only the header is replayed, and nothing happens if none was
        // ever shown.
        header?.let(view::showHeader)
    }
}

/** Forwards the list calls (a returning view keeps its adapter and items). */
open class AmenityListViewState : MvpViewState<AmenityListView>(), AmenityListView {
    override fun showItems(items: List<AmenityItem>) = mViews.forEach { it.showItems(items) }
    override fun showErrorDialog(title: String?, message: String) = mViews.forEach { it.showErrorDialog(title, message) }
}

/**
 * Both subclasses add nothing and only give each screen its own view-state type.
 */
class AmenityListFragmentViewState : AmenityListViewState()

class ReservationListViewState : AmenityListViewState()
