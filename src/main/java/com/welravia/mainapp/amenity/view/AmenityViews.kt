/*
 * Two view contracts for the amenity screens: AmenityView for detail and form screens, whose calls
 * default to no-ops, and AmenityListView for list screens, which must implement both of its calls.
 */
package com.welravia.mainapp.amenity.view

import com.arellomobile.mvp.MvpView
import com.welravia.mainapp.amenity.model.AmenityHeader
import com.welravia.mainapp.amenity.view.adapters.AmenityItem

/** An amenity screen's calls; each screen overrides those it shows. */
interface AmenityView : MvpView {
    fun showHeader(header: AmenityHeader) {}
    fun setFormEnabled(enabled: Boolean) {}
    fun resetContent() {}
    fun showLoading(isLoading: Boolean) {}
    fun showAccessError(error: String) {}
    fun setSubmitEnabled(enabled: Boolean) {}
    fun showSubmitProgress(inProgress: Boolean) {}
    fun close() {}
    fun showErrorDialog(title: String?, message: String) {}
}

interface AmenityListView : MvpView {
    fun showItems(items: List<AmenityItem>)
    fun showErrorDialog(title: String?, message: String)
}
