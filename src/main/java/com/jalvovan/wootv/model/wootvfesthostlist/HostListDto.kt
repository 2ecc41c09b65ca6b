/*
 * One host entry; only voted is var, so it can change in place.
 */
package com.jalvovan.wootv.model.wootvfesthostlist

data class HostListDto(
    val wootvId: Long,
    val firstName: String,
    val profilePhotoUrl: String,
    var voted : Boolean
)
