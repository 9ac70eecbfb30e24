package com.welravia.mainapp.amenity.presenter

import com.arellomobile.mvp.MvpPresenter
import com.welravia.mainapp.amenity.model.*
import com.welravia.mainapp.amenity.view.AmenityListView
import com.welravia.mainapp.amenity.view.adapters.AmenityItem
import com.welravia.mainapp.calendar.utils.BuildingTimeProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Date

/** Loads one list when the first view attaches and shows it. */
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

class ReservationListPresenter(repository: AmenityRepository) : ItemsPresenter({ repository.getFilteredReservations(Date()) })

class AmenityReservationListPresenter(repository: AmenityRepository) : ItemsPresenter(repository::getReservationsV2)

class AmenityDetailPresenter(repository: AmenityRepository, timeProvider: BuildingTimeProvider, private val amenityId: String) :
    BaseAmenityPresenter(repository, timeProvider) {
    override fun loadAmenity() = addDisposable(amenityRepository.getAmenity(amenityId).observeOn(AndroidSchedulers.mainThread())
        .subscribe({ view.showHeader(AmenityHeader(it.name, it.description, null, null)) }, { view.showErrorDialog(null, it.errorText()) }))
}

class ReservationDetailPresenter(repository: AmenityRepository, timeProvider: BuildingTimeProvider, private val reservation: ReservationItem) :
    BaseAmenityPresenter(repository, timeProvider) {
    override fun loadAmenity() = view.showHeader(AmenityHeader(reservation.name,
        listOfNotNull(reservation.date, (reservation as? Reservation)?.notes).joinToString("\n"), reservation.startTime, reservation.status))
}
