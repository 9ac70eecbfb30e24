/*
 * Declares what the menu asks of its host: refresh and loading states, dismissal, and opening
 * amenities and new bulletin items. It adds LoadingHost and TextInputHost.
 */
package com.welravia.mainapp.home.view

import com.welravia.mainapp.core.view.viewcontrollers.fragments.LoadingHost
import com.welravia.mainapp.core.view.viewcontrollers.fragments.TextInputHost

interface BottomNavigationMenuCallbacks : LoadingHost, TextInputHost {
    fun setRefreshing(isRefreshing: Boolean)
    fun onRefresh()
    fun setAccessPointsLoading(isLoading: Boolean)
    fun onMenuDismissed()
    fun openAmenities()
    fun addBulletinBoardItem()
}
