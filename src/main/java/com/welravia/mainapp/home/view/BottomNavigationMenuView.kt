/*
 * Declares what the menu presenter drives on its view: staff, error and success messages, refresh
 * and loading indicators, the visibility of each action group, the access point list with one
 * point's mark, and dismissing the menu.
 */
package com.welravia.mainapp.home.view

import com.welravia.mainapp.home.view.adapters.AccessPointItem

interface BottomNavigationMenuView {
    fun showStaffMessage(message: String)
    fun showErrorMessage(errorMessage: String)
    fun showOpenDoorSuccess()
    fun setRefreshing(isRefreshing: Boolean)
    fun onRefresh()
    fun setAccessPointsLoading(isLoading: Boolean)
    fun setFdiGroupVisible(isVisible: Boolean)
    fun setAccessControlVisible(isVisible: Boolean)
    fun setAddBulletinBoardItemVisible(isVisible: Boolean)
    fun setSubmitRepairRequestVisible(isVisible: Boolean)
    fun setReserveAnAmenityVisible(isVisible: Boolean)
    fun setAccessPoints(accessPoints: List<AccessPointItem>)
    fun updateAccessPoint(accessPointId: String, isSelected: Boolean)
    fun onMenuDismissed()
}
