/*
 * Holds a fest vote reply: a status plus optional Data, message and code.
 */
package com.jalvovan.wootv.model.wootvfestvote

data class WootvFestVoteResponse(
    val status:String,
    val data: Data?,
    val message:String?,
    val code:String?
)
