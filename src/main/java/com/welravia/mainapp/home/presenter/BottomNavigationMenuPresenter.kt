package com.welravia.mainapp.home.presenter

import com.welravia.core.network.RetrofitException
import com.welravia.mainapp.buildings.model.BuildingRepository
import com.welravia.mainapp.core.utils.getStringResource
import com.welravia.mainapp.home.view.BottomNavigationMenuCallbacks
import com.welravia.mainapp.home.view.BottomNavigationMenuView
import com.welravia.mainapp.network.errors.BLApiError
import com.welravia.mainapp.session.SessionManager
import com.welravia.premiertower.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BottomNavigationMenuPresenter(private val view: BottomNavigationMenuView, private val callbacks: BottomNavigationMenuCallbacks) {

    fun start() {
        val features = BuildingRepository.getSelectedBuilding()?.features.orEmpty()
        view.setReserveAnAmenityVisible("amenities" in features)
        view.setSubmitRepairRequestVisible("repairs" in features)
        view.setAddBulletinBoardItemVisible("bulletinBoard" in features)
        view.setFdiGroupVisible("fdi" in features)
        view.setAccessControlVisible("accessControl" in features)
        if ("accessControl" in features) {
            view.setAccessPointsLoading(true)
            call(SessionManager.apiService.getAccessPoints(), { view.setAccessPointsLoading(false) }) { view.setAccessPoints(it) }
        }
    }

    fun onContentClicked() = view.onMenuDismissed()

    fun onReserveAnAmenityClicked() {
        if (isAllowed()) callbacks.openAmenities()
    }

    fun onAddBulletinBoardItemClicked() {
        if (isAllowed()) callbacks.addBulletinBoardItem()
    }

    fun onSubmitARepairRequestClicked() = submit(R.string.repair_request_title) { SessionManager.apiService.submitRepairRequest(mapOf("description" to it)) }

    fun onSubmitFdiClicked() = submit(R.string.fdi_title) { SessionManager.apiService.submitFdi(mapOf("text" to it)) }

    fun onAccessPointClicked(accessPointId: String) = call(SessionManager.apiService.openAccessPoint(accessPointId)) {
        view.updateAccessPoint(accessPointId, true)
        view.showOpenDoorSuccess()
    }

    private fun submit(title: Int, request: (String) -> Single<Map<String, Any>>) {
        if (isAllowed()) callbacks.openTextInput(getStringResource(title), null) { text -> call(request(text)) { view.onMenuDismissed() } }
    }

    // A limited-access occupant gets the staff (or read-only) message instead of the action.
    private fun isAllowed(): Boolean {
        val occupant = BuildingRepository.getSelectedBuilding()?.occupant
        if (occupant?.isLimitedAccess != true) return true
        view.showStaffMessage(getStringResource(if (occupant.isReadOnly) R.string.error_message_read_only_access else R.string.error_message_staff_access))
        return false
    }

    private fun <T : Any> call(single: Single<T>, onEnd: () -> Unit = {}, onSuccess: (T) -> Unit) {
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally { onEnd() }.subscribe({ onSuccess(it) }) { e ->
            view.showErrorMessage((e.cause as? BLApiError)?.errorMessage ?: getStringResource(
                if ((e as? RetrofitException)?.kind == RetrofitException.Kind.NETWORK) R.string.no_connectivity_text else R.string.error_unknown))
        }
    }
}
