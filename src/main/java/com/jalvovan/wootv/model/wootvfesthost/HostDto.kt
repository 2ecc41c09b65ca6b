/*
 * Describes one host entry; the bean and vote counts are nullable strings, while the count string
 * is required.
 */
package com.jalvovan.wootv.model.wootvfesthost

data class HostDto(
    val wootvId: Long,
    val firstName: String,
    val profilePhotoUrl: String,
    val beansCollected:String?,
    val votesCollected:String?,
    val count: String
)
