/*
 * Host list payload; every field is nullable, so readers must null-check each one.
 */
package com.jalvovan.wootv.model.wootvfesthostlist

import java.util.ArrayList

data class HostListWootvFestDto(
    val header: String?,
    val subHeader: String?,
    val userDto: ArrayList<HostListDto>?,
    val emptyWootvFestDto: EmptyWootvFestDto?
)
