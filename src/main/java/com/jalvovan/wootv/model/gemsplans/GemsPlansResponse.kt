/*
 * Top-level gem plans reply, pairing a status string with its Data.
 */
package com.jalvovan.wootv.model.gemsplans

data class GemsPlansResponse(
    val status: String,
    val data: Data
)
