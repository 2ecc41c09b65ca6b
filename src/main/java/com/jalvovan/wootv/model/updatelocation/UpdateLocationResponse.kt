/*
 * Holds the single status string returned for a location update.
 */
package com.jalvovan.wootv.model.updatelocation

data class UpdateLocationResponse(
    val status: String
)
