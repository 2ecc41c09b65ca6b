/*
 * Enqueues a Retrofit call through RetryableCallback with a retry limit, and forwards only its
 * final response or final failure to the caller's callback. isCallSuccess treats any 2xx status as
 * success.
 */
package com.jalvovan.wootv.apiservices

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object APIHelper {

    const val DEFAULT_RETRIES = 2

    fun <T> enqueueWithRetry(call: Call<T>, maxRetries: Int, callback: Callback<T>) {
        call.enqueue(object : RetryableCallback<T>(call, maxRetries) {
            override fun onFinalResponse(call: Call<T>, response: Response<T>) {
                callback.onResponse(call, response)
            }

            override fun onFinalFailure(call: Call<T>, t: Throwable) {
                callback.onFailure(call, t)
            }
        })
    }

    fun <T> enqueueWithRetry(call: Call<T>, callback: Callback<T>) =
        enqueueWithRetry(call, DEFAULT_RETRIES, callback)

    /**
     * For example, 204 passes and 304 fails.
     */
    fun isCallSuccess(response: Response<*>) = response.code() in (200..299)
}
