/*
 * The amenity detail screen, which offers a reserve button, and the reservation detail screen,
 * which adds a status section; both share one layout and fill the header from their presenter.
 */
package com.welravia.mainapp.amenity.view.viewcontrollers.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welravia.mainapp.amenity.model.*
import com.welravia.mainapp.amenity.presenter.*
import com.welravia.mainapp.amenity.view.adapters.AdapterItem
import com.welravia.mainapp.amenity.view.adapters.reservations.*
import com.welravia.mainapp.calendar.utils.BuildingTimeProvider
import com.welravia.mainapp.core.view.adapters.delegateadapter.DelegatesAdapter
import com.welravia.premiertower.R

class AmenityDetailFragment : AmenityBaseFragment(R.layout.fragment_amenity_detail) {
    lateinit var presenter: AmenityDetailPresenter

    /**
     * Reads the amenityId argument, so it must be set before the presenter is made.
     */
    fun providePresenter() = AmenityDetailPresenter(repository, BuildingTimeProvider(), amenityId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = find<View>(R.id.reserve).run {
        visibility = View.VISIBLE
        // Passes the same amenityId on so the form can read it from its arguments.
        setOnClickListener { open(AmenityReservationCreateFragment(), amenityId) }
    }
}

/** The chosen reservation: amenity, times (and notes), then its status section. */
class ReservationDetailFragment : AmenityBaseFragment(R.layout.fragment_amenity_detail) {
    lateinit var presenter: BaseAmenityPresenter
    var reservation: ReservationItem? = null

    /**
     * reservation must be assigned before this runs, or the !! throws.
     */
    fun providePresenter() = ReservationDetailPresenter(repository, BuildingTimeProvider(), reservation!!)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One section row, titled by the status string resource.
        find<RecyclerView>(R.id.sections).adapter = DelegatesAdapter<AdapterItem>(DetailsSectionDelegate())
            .apply { items = listOf(ViewTypeItem(R.string.reservation_status)) }
    }

    override fun showHeader(header: AmenityHeader) {
        super.showHeader(header)
        // A null status leaves the label empty.
        find<TextView>(R.id.reservationStatus).text = header.status?.label
    }
}
