/*
 * Pairs the updated wallet balances with the gift animation details.
 */
package com.jalvovan.wootv.model.sendgift

data class Data(
        val walletDto: WalletDto,
        val animationDto: AnimationDto
)
