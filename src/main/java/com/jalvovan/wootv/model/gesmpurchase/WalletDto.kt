/*
 * Wallet balances after a purchase; gems and beans are kept as Long counts.
 */
package com.jalvovan.wootv.model.gesmpurchase

data class WalletDto(
        val gems: Long,
        val beans: Long
)
