/*
 * Purchase response envelope: status, optional message and code, and a non-null Data.
 */
package com.jalvovan.wootv.model.gesmpurchase

data class GemsPurchaseResponse(
        val status: String,
        val message: String?,
        val code: String?,
        val data: Data
)
