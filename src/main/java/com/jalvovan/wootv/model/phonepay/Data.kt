/*
 * Holds the redirect URL and dynamic link returned for a transaction.
 */
package com.jalvovan.wootv.model.phonepay

data class Data(
    val redirecturl : String,
    val dynamicLink : String
)
