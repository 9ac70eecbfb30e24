/*
 * Turns the JSON value array into typed items with the shared Gson; a null array gives an empty
 * list.
 */
package com.welravia.mainapp.network

import com.google.gson.JsonArray

class ODataResponse(val value: JsonArray?) {
    fun <T> items(type: Class<T>): List<T> = value?.map { Webservice.gson.fromJson(it, type) } ?: emptyList()
}
