/*
 * Turns every error from an RxJava2 Single returned by a Retrofit call into a RetrofitException
 * tagged NETWORK, HTTP or UNEXPECTED. The factory wraps Retrofit's RxJava2 adapter and adds an
 * error hook that routes each failure through RetrofitException.from.
 */
package com.welravia.core.network

import com.google.gson.JsonParser
import com.welravia.mainapp.network.errors.BLApiError
import io.reactivex.Single
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.IOException
import java.lang.reflect.Type

class RetrofitException(val kind: Kind, cause: Throwable) : RuntimeException(cause.message, cause) {
    enum class Kind { NETWORK, HTTP, UNEXPECTED }

    companion object {
        /**
         * An HTTP error's cause becomes a BLApiError holding the body's errorMessage field, so a
         * body of {"errorMessage":"Slot taken"} gives "Slot taken"; a missing body, non-object
         * JSON or absent field gives null, because runCatching swallows parse failures.
         */
        fun from(error: Throwable): RetrofitException = when (error) {
            is HttpException -> RetrofitException(Kind.HTTP, BLApiError(error.response()?.errorBody()?.string()
                ?.let { runCatching { JsonParser().parse(it).asJsonObject["errorMessage"]?.asString }.getOrNull() }))
            is IOException -> RetrofitException(Kind.NETWORK, error)
            else -> RetrofitException(Kind.UNEXPECTED, error)
        }
    }
}

class RetrofitExceptionCallAdapterFactory : CallAdapter.Factory() {
    private val rx = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val adapter = rx.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = adapter.responseType()
            /**
             * Every adapted call is cast to Single, so only Single-returning service methods fit
             * this adapter.
             */
            override fun adapt(call: Call<Any>): Any = (adapter.adapt(call) as Single<*>)
                .onErrorResumeNext { e: Throwable -> Single.error(RetrofitException.from(e)) }
        }
    }
}
