package com.jalvovan.wootv.repository

/**
 * Result of one Repository call, posted to that call's LiveData: Success carries the parsed body,
 * Failure the server's message or a generic text.
 */
sealed class ResponseListener<out T> {
    /**
     * Takes Retrofit's nullable body() as it is: data is typed T for its readers but holds null
     * when the server sent no body (e.g. a 424 handled as success), as a platform type would.
     */
    class Success<out T>(data: T?) : ResponseListener<T>() {
        @Suppress("UNCHECKED_CAST")
        val data: T = data as T
    }

    class Failure<out T>(val failureData: String?) : ResponseListener<T>()
    class Error<out T>(val failureData: String? = null) : ResponseListener<T>()
}
