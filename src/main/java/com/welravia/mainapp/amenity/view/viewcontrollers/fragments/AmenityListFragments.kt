/*
 * List screens for amenities and both reservation versions. Each fragment pairs a presenter that
 * loads its list with a delegate adapter for its item type; taps open a detail fragment through
 * the base class's open, which puts it on the back stack.
 */
package com.welravia.mainapp.amenity.view.viewcontrollers.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welravia.mainapp.amenity.model.*
import com.welravia.mainapp.amenity.presenter.*
import com.welravia.mainapp.amenity.view.AmenityListView
import com.welravia.mainapp.amenity.view.adapters.*
import com.welravia.mainapp.amenity.view.adapters.reservations.*
import com.welravia.mainapp.core.view.adapters.delegateadapter.DelegatesAdapter
import com.welravia.mainapp.session.SessionManager
import com.welravia.premiertower.R

/** A list screen (one layout for the three); a reservation tap opens its details. */
abstract class ItemsFragment : AmenityBaseFragment(R.layout.fragment_amenity_list), AmenityListView {
    protected abstract val adapter: DelegatesAdapter<AmenityItem>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is a field, so it and its items outlive the view and are reattached when the
        // view is recreated.
        find<RecyclerView>(R.id.list).adapter = adapter
    }

    override fun showItems(items: List<AmenityItem>) {
        adapter.items = items
    }

    /**
     * No amenityId is passed, so the detail fragment gets no arguments and relies on the
     * reservation field.
     */
    protected fun openReservation(reservation: ReservationItem) = open(ReservationDetailFragment().also { it.reservation = reservation })
}

class AmenityListFragment : ItemsFragment(), AmenityItemListener {
    lateinit var presenter: AmenityListPresenter

    fun providePresenter() = AmenityListPresenter(repository)

    override val adapter = DelegatesAdapter<AmenityItem>(AmenityDelegate(this))

    /**
     * The cast holds because this adapter's only delegate handles AmenityInfo.
     */
    override fun onAmenityClicked(amenityItem: AmenityItem) = open(AmenityDetailFragment(), (amenityItem as AmenityInfo).id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        find<View>(R.id.myReservations).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                // The table entry for the current environment's ordinal picks the list: 1 opens
                // the legacy reservation list, any other value the V2 list; the !! throws without
                // a session Webservice.
                open(if (EnvironmentSwitchMap.BRANCH_BY_ORDINAL[SessionManager.getWebservice()!!.environment.ordinal] == 1)
                    ReservationListFragment() else AmenityReservationListFragment())
            }
        }
    }
}

class ReservationListFragment : ItemsFragment() {
    lateinit var presenter: ReservationListPresenter

    fun providePresenter() = ReservationListPresenter(repository)

    override val adapter = DelegatesAdapter<AmenityItem>(LegacyReservationDelegate(::openReservation))
}

class AmenityReservationListFragment : ItemsFragment() {
    lateinit var presenter: AmenityReservationListPresenter

    fun providePresenter() = AmenityReservationListPresenter(repository)

    override val adapter = DelegatesAdapter<AmenityItem>(ReservationV2Delegate(::openReservation))
}
