/*
 * Drives the bottom navigation menu. start shows only the actions that the selected building's
 * features list enables, and loads access points when access control is on. The amenity,
 * bulletin-board, repair and FDI actions go through ifAllowed, which stops limited-access
 * occupants with a message. Network calls run on the IO scheduler and deliver results on the main
 * thread. Failures become error text on the view.
 */
package com.welravia.mainapp.home.presenter

import com.welravia.mainapp.buildings.model.BuildingRepository
import com.welravia.mainapp.core.utils.errorText
import com.welravia.mainapp.core.utils.getStringResource
import com.welravia.mainapp.home.view.BottomNavigationMenuCallbacks
import com.welravia.mainapp.home.view.BottomNavigationMenuView
import com.welravia.mainapp.session.SessionManager.apiService
import com.welravia.premiertower.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BottomNavigationMenuPresenter(private val view: BottomNavigationMenuView, private val callbacks: BottomNavigationMenuCallbacks) {

    fun start() {
        // With no selected building the list is empty, so every action group is hidden.
        val features = BuildingRepository.getSelectedBuilding()?.features.orEmpty()
        view.setReserveAnAmenityVisible("amenities" in features)
        view.setSubmitRepairRequestVisible("repairs" in features)
        view.setAddBulletinBoardItemVisible("bulletinBoard" in features)
        view.setFdiGroupVisible("fdi" in features)
        view.setAccessControlVisible("accessControl" in features)
        // The access point request is made only when the feature is present, and the list is
        // filled on success.
        if ("accessControl" in features) call(apiService.getAccessPoints()) { view.setAccessPoints(it) }
    }

    fun onContentClicked() = view.onMenuDismissed()

    fun onReserveAnAmenityClicked() = ifAllowed { callbacks.openAmenities() }

    fun onAddBulletinBoardItemClicked() = ifAllowed { callbacks.addBulletinBoardItem() }

    fun onSubmitARepairRequestClicked() = submit(R.string.submit_a_repair_request) { apiService.submitRepairRequest(mapOf("description" to it)) }

    fun onSubmitFdiClicked() = submit(R.string.submit_fdi) { apiService.submitFdi(mapOf("text" to it)) }

    /**
     * On success the opened door is marked selected and a success message is shown.
     */
    fun onAccessPointClicked(accessPointId: String) = call(apiService.openAccessPoint(accessPointId)) {
        view.updateAccessPoint(accessPointId, true)
        view.showOpenDoorSuccess()
    }

    /**
     * Asks the host for text with the given title. The request starts only when the user confirms
     * with OK, and a success dismisses the menu.
     */
    private fun submit(title: Int, request: (String) -> Single<Map<String, Any>>) = ifAllowed {
        callbacks.openTextInput(getStringResource(title), null) { text -> call(request(text)) { view.onMenuDismissed() } }
    }

    private fun ifAllowed(action: () -> Unit) {
        val occupant = BuildingRepository.getSelectedBuilding()?.occupant
        // A null occupant, or one not marked limited, runs the action. A limited occupant gets the
        // read-only text if isReadOnly is set, and the staff-access text otherwise.
        if (occupant?.isLimitedAccess != true) return action()
        view.showStaffMessage(getStringResource(if (occupant.isReadOnly) R.string.error_message_read_only_access else R.string.error_message_staff_access))
    }

    private fun <T : Any> call(single: Single<T>, onSuccess: (T) -> Unit) {
        // Every failure reaches showErrorMessage with the text from errorText.
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess) { view.showErrorMessage(it.errorText()) }
    }
}
