/*
 * Holds two wallet balances, gems and beans, as whole Long counts.
 */
package com.jalvovan.wootv.model.sendgift

data class WalletDto(
    val gems: Long,
    val beans: Long
)
