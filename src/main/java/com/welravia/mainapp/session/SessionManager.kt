/*
 * A process-wide singleton holds the web service and the old REST client built from its base URL.
 * initialize must run first, because apiService is lateinit and login or getLatestMobileInfo would
 * throw before then. On success, login saves the returned buildings to Realm and stores the
 * credentials in UserSettings.
 */
package com.welravia.mainapp.session

import com.welravia.mainapp.buildings.model.BuildingRepository
import com.welravia.mainapp.buildings.model.UserAuthorization
import com.welravia.mainapp.core.model.MobileVersionInfo
import com.welravia.mainapp.core.model.UserSettings
import com.welravia.mainapp.network.Webservice
import com.welravia.mainapp.networkold.retrofit.BLApiServiceOld
import io.reactivex.functions.Consumer
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

object SessionManager {
    private var webservice: Webservice? = null
    lateinit var apiService: BLApiServiceOld

    fun getWebservice() = webservice

    fun hasSelectedBuilding(): Boolean {
        return BuildingRepository.getSelectedBuilding()?.buildingId != null
    }

    fun getLatestMobileInfo(): Single<MobileVersionInfo> {
        // The request runs on the io scheduler, and the caller chooses where results are observed.
        return apiService
                .getLatestMobileVersion(69)
                .subscribeOn(Schedulers.io())

    }

    fun initialize(webservice: Webservice) {
        SessionManager.webservice = webservice
        // baseUrl() is joined without a separator, so its trailing slash decides the final path.
        apiService = BLApiServiceOld.create(webservice.baseUrl() + "services/MobileLinkResident1_7.svc/rest/")
    }

    fun login(username: String, password: String): Single<UserAuthorization> {
        return apiService.getUserAuthorization(username, password)
                .doOnSuccess(LoginSuccessConsumer(username, password))
    }

    private class LoginSuccessConsumer(val username: String, val password: String) : Consumer<UserAuthorization> {

        override fun accept(response: UserAuthorization) {
            // The instance is closed in finally even if the transaction throws, and
            // executeTransaction cancels its writes on an exception.
            Realm.getDefaultInstance().also { realm ->
                try {
                    realm.executeTransaction(SaveBuildingsTransaction(response))
                } finally {
                    realm.close()
                }
            }

            UserSettings.usernamePreference().store(username)
            UserSettings.passwordPreference().store(password)
        }

        class SaveBuildingsTransaction(val response: UserAuthorization) : Realm.Transaction {

            /**
             * find flags only the first building whose id equals the selected one. If no building
             * is selected, both sides may be null, so a building with a null id would match.
             */
            override fun execute(realm: Realm) {
                // Mark the currently selected building as selected in the response
                response.buildings?.find { building ->
                    building.buildingId == BuildingRepository.getSelectedBuilding()?.buildingId
                }?.selected = true

                // The open transactional realm is passed in, so the saved data and the selection
                // flag commit or roll back together.
                BuildingRepository.saveUserAuthorization(response, realm)
            }
        }
    }
}
