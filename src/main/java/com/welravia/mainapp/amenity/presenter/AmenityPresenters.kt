/*
 * Moxy presenters for the amenity screens. List presenters run one repository load on first attach
 * and push items or an error to the view state; detail presenters fill the header once through
 * loadAmenity. Subscriptions live until onDestroy disposes them.
 */
package com.welravia.mainapp.amenity.presenter

import com.arellomobile.mvp.MvpPresenter
import com.welravia.mainapp.amenity.model.*
import com.welravia.mainapp.amenity.view.*
import com.welravia.mainapp.amenity.view.adapters.AmenityItem
import com.welravia.mainapp.calendar.utils.*
import com.welravia.mainapp.core.utils.*
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.*
import java.util.Date

/** An amenity screen's presenter; the form members are no-ops here, the create presenter overrides them. */
abstract class BaseAmenityPresenter(
    protected val amenityRepository: AmenityRepository,
    protected val buildingTimeProvider: BuildingTimeProvider
) : MvpPresenter<AmenityView>() {
    private val disposables = CompositeDisposable()
    /**
     * Set on every attach; the view getter's !! fallback throws if no view ever attached.
     */
    private var lastView: AmenityView? = null

    /** The view state, else the attached view, else the last one (for a disposed call's doFinally). */
    protected val view: AmenityView get() = viewState ?: attachedViews.firstOrNull() ?: lastView!!

    override fun attachView(view: AmenityView) {
        lastView = view
        super.attachView(view)
    }

    protected fun addDisposable(d: Disposable) {
        disposables.add(d)
    }

    /**
     * loadAmenity runs once per presenter, on the first attach, not on re-attach.
     */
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

    /**
     * Formats in UTC with a literal T and no zone suffix, so 09:05 becomes a value ending in
     * T09:05:00.
     */
    protected fun formatDate(date: Date) = formatTime("yyyy-MM-dd'T'HH:mm:ss", date, CalendarUtils.utcTimeZone)

    /**
     * Once disposed, the CompositeDisposable also disposes anything added later, so late loads are
     * cancelled at once.
     */
    override fun onDestroy() = disposables.dispose()
}

/** Loads one list when the first view attaches. */
abstract class ItemsPresenter(private val load: () -> Single<out List<AmenityItem>>) : MvpPresenter<AmenityListView>() {
    private var disposable: Disposable? = null

    override fun onFirstViewAttach() {
        disposable = load().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.showItems(it) }, { viewState.showErrorDialog(null, it.errorText()) })
    }

    override fun onDestroy() {
        disposable?.dispose()
    }
}

class AmenityListPresenter(repository: AmenityRepository) : ItemsPresenter(repository::getAmenities)

/**
 * The lambda reads the current time when the first view attaches, so the filter starts at that
 * moment.
 */
class ReservationListPresenter(repository: AmenityRepository) : ItemsPresenter({ repository.getFilteredReservations(Date()) })

class AmenityReservationListPresenter(repository: AmenityRepository) : ItemsPresenter(repository::getReservationsV2)

class AmenityDetailPresenter(repository: AmenityRepository, timeProvider: BuildingTimeProvider, private val amenityId: String) :
    BaseAmenityPresenter(repository, timeProvider) {
    override fun loadAmenity() = addDisposable(amenityRepository.getAmenity(amenityId).observeOn(AndroidSchedulers.mainThread())
        .subscribe({ view.showHeader(AmenityHeader(it.name, it.description, null, null)) }, { view.showErrorDialog(null, it.errorText()) }))
}

class ReservationDetailPresenter(repository: AmenityRepository, timeProvider: BuildingTimeProvider, private val reservation: ReservationItem) :
    BaseAmenityPresenter(repository, timeProvider) {
    /**
     * Synchronous: the description is the formatted times plus, for a legacy Reservation with
     * notes, a second line holding them; a reservation without times but with notes starts with an
     * empty line.
     */
    override fun loadAmenity() = view.showHeader(AmenityHeader(reservation.name,
        listOfNotNull(reservation.date, (reservation as? Reservation)?.notes).joinToString("\n"), reservation.startTime, reservation.status))
}
