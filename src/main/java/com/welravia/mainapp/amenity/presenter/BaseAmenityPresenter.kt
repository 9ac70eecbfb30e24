package com.welravia.mainapp.amenity.presenter

import com.arellomobile.mvp.MvpPresenter
import com.welravia.core.network.RetrofitException
import com.welravia.mainapp.amenity.model.AmenityRepository
import com.welravia.mainapp.amenity.view.AmenityView
import com.welravia.mainapp.calendar.utils.*
import com.welravia.mainapp.core.utils.*
import com.welravia.mainapp.network.errors.BLApiError
import com.welravia.premiertower.R
import io.reactivex.disposables.*
import java.util.Date

/** An amenity screen's presenter; the form members are no-ops here, the create presenter overrides them. */
abstract class BaseAmenityPresenter(
    protected val amenityRepository: AmenityRepository,
    protected val buildingTimeProvider: BuildingTimeProvider
) : MvpPresenter<AmenityView>() {
    private val disposables = CompositeDisposable()

    /** The view state when the presenter has a provider, else the attached view. */
    protected val view: AmenityView get() = viewState ?: attachedViews.first()

    protected fun addDisposable(d: Disposable) {
        disposables.add(d)
    }

    override fun onFirstViewAttach() = loadAmenity()

    open fun loadAmenity() {}

    open fun getStartTime(): String? = null
    open fun setStartTime(startTime: String?) {}
    open fun getDuration(): Int? = null
    open fun setDuration(duration: Int?) {}
    open fun getDate(): Date? = null
    open fun setDate(date: Date?) {}
    open fun getNotes(): String? = null
    open fun setNotes(notes: String?) {}
    open fun submitReservation() {}

    /** The form of the availability days' "date". */
    protected fun formatDate(date: Date) = formatTime("yyyy-MM-dd'T'HH:mm:ss", date, CalendarUtils.utcTimeZone)

    override fun onDestroy() = disposables.dispose()
}

/** The server's message, else the connectivity or the generic text. */
fun Throwable.errorText(): String = ((this as? RetrofitException)?.cause as? BLApiError)?.errorMessage
    ?: getStringResource(if ((this as? RetrofitException)?.kind == RetrofitException.Kind.NETWORK) R.string.no_connectivity_text else R.string.error_unknown)
