package com.welravia.mainapp.network

import com.google.gson.JsonArray

/** A V2 endpoint's reply: the items under "value". */
class ODataResponse(val value: JsonArray?) {
    fun <T> items(type: Class<T>): List<T> = value?.map { Webservice.gson.fromJson(it, type) } ?: emptyList()
}
