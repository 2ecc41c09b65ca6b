/*
 * Response envelope with a status string, non-null wallet Data, and nullable message and code.
 */
package com.jalvovan.wootv.model.walletdetails

data class WalletDetailsResponse(
    val status: String,
    val data: Data,
    val message: String?,
    val code: String?
)
