package com.jalvovan.wootv.apiservices

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Enqueues a clone of the call again, up to maxRetries times, while it fails or answers outside
 * 2xx; only the final outcome reaches onFinalResponse or onFinalFailure.
 */
abstract class RetryableCallback<T>(private val call: Call<T>, private val maxRetries: Int) : Callback<T> {
    private var retries = 0

    abstract fun onFinalResponse(call: Call<T>, response: Response<T>)

    abstract fun onFinalFailure(call: Call<T>, t: Throwable)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (!APIHelper.isCallSuccess(response) && retries++ < maxRetries) this.call.clone().enqueue(this)
        else onFinalResponse(call, response)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        if (retries++ < maxRetries) this.call.clone().enqueue(this) else onFinalFailure(call, t)
    }
}
