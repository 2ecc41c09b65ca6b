/*
 * Wallet balances as two Long counts, gems and beans, carried in WalletDetailsResponse.data.
 */
package com.jalvovan.wootv.model.walletdetails

data class Data(
    val gems: Long,
    val beans: Long
)
