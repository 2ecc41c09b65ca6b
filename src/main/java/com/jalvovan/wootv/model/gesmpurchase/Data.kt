/*
 * Purchase payload pairing the resulting WalletDto balances with a message string.
 */
package com.jalvovan.wootv.model.gesmpurchase

data class Data(
        val walletDto: WalletDto,
        val message: String
)
