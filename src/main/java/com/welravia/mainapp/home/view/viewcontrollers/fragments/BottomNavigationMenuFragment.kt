/*
 * Shows an animated bottom menu over a content overlay, with entries for amenities, repair
 * requests, bulletin items, FDI and an expandable list of access points. Taps go to the presenter,
 * which answers through the view methods here. Visibility of each entry and the access point list
 * are applied locally, while refreshing, loading and dismissal are passed on to the host through
 * getCallbacks(). Tapping one of the four main entries locks them all until a staff message dialog
 * is dismissed. startDismissAnimation lets the host run an action once the exit animation ends.
 */
package com.welravia.mainapp.home.view.viewcontrollers.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import com.welravia.mainapp.core.utils.collapse
import com.welravia.mainapp.core.utils.expand
import com.welravia.mainapp.core.utils.showMessage
import com.welravia.mainapp.core.utils.toDrawable
import com.welravia.mainapp.core.view.listeners.AnimationEndListener
import com.welravia.mainapp.core.view.viewcontrollers.fragments.MessageDialogFragment
import com.welravia.mainapp.core.view.viewcontrollers.fragments.MvpFragment
import com.welravia.mainapp.home.presenter.BottomNavigationMenuPresenter
import com.welravia.mainapp.home.view.BottomNavigationMenuCallbacks
import com.welravia.mainapp.home.view.BottomNavigationMenuView
import com.welravia.mainapp.home.view.adapters.AccessPointItem
import com.welravia.mainapp.home.view.adapters.AccessPointsAdapter
import com.welravia.mainapp.home.view.adapters.AccessPointsListener
import com.welravia.premiertower.R
import kotlinx.android.synthetic.main.fragment_bottom_navigation_menu.*

class BottomNavigationMenuFragment : MvpFragment<BottomNavigationMenuCallbacks>(),
    BottomNavigationMenuView, AccessPointsListener {

    companion object {
        fun newInstance() = BottomNavigationMenuFragment()
    }

    // Must be assigned before any click handler set up in onViewCreated runs, or reading it throws
    // UninitializedPropertyAccessException.
    lateinit var presenter: BottomNavigationMenuPresenter

    // Built with this fragment as listener, so a tapped access point row comes back through
    // onAccessPointSelected.
    private val accessPointsAdapter = AccessPointsAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_bottom_navigation_menu, container, false)

    override fun getPresenterClass(): Class<BottomNavigationMenuCallbacks> {
        return BottomNavigationMenuCallbacks::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The overlay fades in while the menu panel slides up from below.
        content.startAnimation(AnimationUtils.loadAnimation(context, R.anim.appear))

        menuContainer.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_up))

        // A tap on the overlay outside the menu is left to the presenter to decide on.
        content.setOnClickListener {
            presenter.onContentClicked()
        }

        reserveAnAmenity.setOnClickListener {
            // All four entries are locked before the presenter is told, so a second tap cannot
            // start another request; here only dismissing a staff message dialog unlocks them.
            setMenuClickable(false)

            presenter.onReserveAnAmenityClicked()
        }

        submitARepairRequest.setOnClickListener {
            setMenuClickable(false)

            presenter.onSubmitARepairRequestClicked()
        }

        addBulletinBoardItem.setOnClickListener {
            setMenuClickable(false)

            presenter.onAddBulletinBoardItemClicked()
        }

        submitFdi.setOnClickListener {
            setMenuClickable(false)

            presenter.onSubmitFdiClicked()
        }

        accessControl.setOnClickListener {
            // Toggles on current visibility. On collapse the trailing chevron becomes expand-more
            // once the block runs; on expand it becomes expand-less. The door icon stays at the
            // start in both cases.
            if (accessPointsListContainer.isVisible) {
                accessPointsListContainer.collapse {
                    accessControl.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_access_point_door.toDrawable(), null,
                        R.drawable.ic_baseline_expand_more_24.toDrawable(), null
                    )
                }
            } else {
                // Made visible before expand is called, so the next tap takes the collapse branch.
                accessPointsListContainer.isVisible = true
                accessPointsListContainer.expand {
                    accessControl.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_access_point_door.toDrawable(), null,
                        R.drawable.ic_baseline_expand_less_24.toDrawable(), null
                    )
                }
            }
        }

        accessPointsList.adapter = accessPointsAdapter
    }

    // Dismissing this dialog is what unlocks the entries locked by the click handlers.
    override fun showStaffMessage(message: String) {
        fragmentManager?.let {
            val fragment = MessageDialogFragment.newInstance(message).apply {
                setOnDismissAction {
                    setMenuClickable(true)
                }
            }
            fragment.show(it, MessageDialogFragment.TAG)
        }
    }

    // No dismiss action is set, so the menu entries keep their current clickable state.
    override fun showErrorMessage(errorMessage: String) {
        fragmentManager?.let {
            val fragment = MessageDialogFragment.newInstance(errorMessage)
            fragment.show(it, MessageDialogFragment.TAG)
        }
    }

    // The success text is shown on the menu panel, then the host is told the menu is dismissed.
    override fun showOpenDoorSuccess() {
        menuContainer.showMessage(getString(R.string.open_door_success_message))

        onMenuDismissed()
    }

    // Safe-call on getCallbacks() makes this a no-op when no host callbacks are present; the other
    // forwarding methods behave the same way.
    override fun setRefreshing(isRefreshing: Boolean) {
        getCallbacks()?.setRefreshing(isRefreshing)
    }

    override fun onRefresh() {
        getCallbacks()?.onRefresh()
    }

    override fun setLoading(isLoading: Boolean) {
        getCallbacks()?.setLoading(isLoading)
    }

    override fun setAccessPointsLoading(isLoading: Boolean) {
        getCallbacks()?.setAccessPointsLoading(isLoading)
    }

    // Each set*Visible method shows or hides a whole group, label and icon together, not just the
    // button.
    override fun setFdiGroupVisible(isVisible: Boolean) {
        fdiGroup.isVisible = isVisible
    }

    override fun setAccessControlVisible(isVisible: Boolean) {
        accessControlGroup.isVisible = isVisible
    }

    override fun setAddBulletinBoardItemVisible(isVisible: Boolean) {
        addBulletinBoardItemGroup.isVisible = isVisible
    }

    override fun setSubmitRepairRequestVisible(isVisible: Boolean) {
        submitARepairRequestGroup.isVisible = isVisible
    }

    override fun setReserveAnAmenityVisible(isVisible: Boolean) {
        reserveAnAmenityGroup.isVisible = isVisible
    }

    override fun onAccessPointSelected(accessPointId: String) {
        presenter.onAccessPointClicked(accessPointId)
    }

    override fun setAccessPoints(accessPoints: List<AccessPointItem>) {
        accessPointsAdapter.setAccessPoints(accessPoints)
    }

    // Only the row with this id changes its selected state; the rest of the list is left as set by
    // setAccessPoints.
    override fun updateAccessPoint(accessPointId: String, isSelected: Boolean) {
        accessPointsAdapter.updateAccessPoint(accessPointId, isSelected)
    }

    override fun onMenuDismissed() {
        getCallbacks()?.onMenuDismissed()
    }

    // The action runs in every branch: immediately if there is no context or no content view,
    // otherwise from the end listener of the overlay's disappear animation. The menu panel's
    // slide-down has no listener, so timing follows the overlay.
    fun startDismissAnimation(onDismissAnimationEndAction: () -> Unit) {
        this.context?.let { context ->
            val anim = AnimationUtils.loadAnimation(context, R.anim.disappear)

            anim.setAnimationListener(AnimationEndListener {
                onDismissAnimationEndAction()
            })

            menuContainer?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_down))

            content?.startAnimation(anim) ?: run {
                onDismissAnimationEndAction()
            }
        } ?: run {
            onDismissAnimationEndAction()
        }
    }

    // Only the four request entries are locked; the overlay and access control row stay clickable.
    private fun setMenuClickable(isClickable: Boolean) {
        reserveAnAmenity.isClickable = isClickable
        submitARepairRequest.isClickable = isClickable
        addBulletinBoardItem.isClickable = isClickable
        submitFdi.isClickable = isClickable
    }
}
