/*
 * Builds Retrofit services for a base URL over one shared OkHttp client and Gson. An interceptor
 * adds HTTP Basic credentials from UserSettings and the selected building's id as X-Building-Id.
 * It reads both on every request, so changes apply without rebuilding the client.
 */
package com.welravia.mainapp.network

import com.google.gson.GsonBuilder
import com.welravia.core.network.RetrofitExceptionCallAdapterFactory
import com.welravia.mainapp.buildings.model.BuildingRepository
import com.welravia.mainapp.core.model.UserSettings
import okhttp3.Credentials
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

enum class Environment { LIVE, STAGING }

class Webservice(private val baseUrl: String, val environment: Environment) {
    fun baseUrl() = baseUrl

    fun <T> create(service: Class<T>): T = retrofit(baseUrl).create(service)

    companion object {
        // Dates are read and written as ISO 8601 with seconds and a zone offset.
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").create()

        private val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // Credentials are added only when both values are stored; otherwise the request goes
            // out without Authorization.
            val username = UserSettings.usernamePreference().get()
            val password = UserSettings.passwordPreference().get()
            if (username != null && password != null) request.header("Authorization", Credentials.basic(username, password))
            BuildingRepository.getSelectedBuilding()?.buildingId?.let { request.header("X-Building-Id", it) }
            chain.proceed(request.build())
        }.build()

        // Each call builds a new Retrofit, but all share the client, the Gson converter and the
        // RetrofitException call adapter.
        fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RetrofitExceptionCallAdapterFactory()).build()
    }
}
