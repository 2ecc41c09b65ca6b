/*
 * Builds a Retrofit implementation of any API interface. Each call to createService makes a fresh
 * OkHttp client with 240-second timeouts and full request and response logging. It then binds Gson
 * with a fixed date pattern and the base URL chosen at load time.
 */
package com.jalvovan.wootv.apiservices

import android.content.Context
import com.google.gson.GsonBuilder
import com.jalvovan.wootv.utils.IBuildConstants
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * Chosen once from the build flag when the object initializes. Because it is a var,
     * reassigning it affects only services created after the change.
     */
    var BASE_SERVER_URL =
        if (IBuildConstants.IS_LIVE) IBuildConstants.API_SERVER_LIVE else IBuildConstants.API_SERVER_TEST

    fun <S> createService(serviceClass: Class<S>?, mContext: Context?): S {
        val httpClient = OkHttpClient.Builder()
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .create()

        // Connect, read and write each get their own 240-second limit, so a slow upload or slow
        // response can take up to that long per phase before failing.
        httpClient.connectTimeout(240, TimeUnit.SECONDS)
        httpClient.readTimeout(240, TimeUnit.SECONDS)
        httpClient.writeTimeout(240, TimeUnit.SECONDS)

        /*  This interceptor will intercept every request and response and it shows those data into log cat
         * */
        val interceptor = HttpLoggingInterceptor()
        // BODY logs headers and bodies of every request and response that passes through this
        // client.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        // keep the access token out of the log output
        interceptor.redactHeader("WOOTV_ACCESS_TOKEN")

        httpClient.addInterceptor(interceptor) // used for logging
        // The helper returns the builder unchanged, so the client keeps OkHttp's default TLS
        // settings.
        val finalHttpClient = enableTls12OnPreLollipop(httpClient).build()
        val builder = Retrofit.Builder()
            .baseUrl(BASE_SERVER_URL)
            .client(finalHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        // Retrofit validates the interface's annotations as its methods are used.
        return builder.create(serviceClass)
    }

    fun enableTls12OnPreLollipop(client: OkHttpClient.Builder): OkHttpClient.Builder {
        return client
    }
}
