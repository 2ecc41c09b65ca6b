/*
 * Wraps a start-streaming result; since its Data is also Serializable, the whole object can be
 * serialized.
 */
package com.jalvovan.wootv.model.starthoststreaming

import java.io.Serializable

data class StartHostStreamingResponse(
    val status: String,
    val message: String?,
    val code: String?,
    val data: Data
): Serializable
