/*
 * Envelope holding a required status string plus nullable data, code and message.
 */
package com.jalvovan.wootv.model.home

data class HomeResponse(
        val status: String,
        val data: Data?,
        val code: String?,
        val message: String?
        )
