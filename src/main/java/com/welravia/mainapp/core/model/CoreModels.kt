/*
 * Holds the app-version info type, two marker interfaces and UserSettings, which reads and writes
 * single string values in the private user_settings preferences.
 */
package com.welravia.mainapp.core.model

import android.content.Context
import com.welravia.mainapp.App

class MobileVersionInfo(val version: Int, val message: String?)

interface CoreModel

interface ListItemModel

object UserSettings {
    class Preference(private val key: String) {
        /**
         * Looked up on every call rather than cached. store writes through apply, and get returns
         * null for a key never stored.
         */
        private val prefs get() = App.instance.getSharedPreferences("user_settings", Context.MODE_PRIVATE)
        fun store(value: String?) = prefs.edit().putString(key, value).apply()
        fun get(): String? = prefs.getString(key, null)
    }

    fun usernamePreference() = Preference("username")
    fun passwordPreference() = Preference("password")
}
