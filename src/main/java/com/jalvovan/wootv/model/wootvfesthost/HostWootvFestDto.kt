/*
 * Groups a header, an iText string, a list of HostDto entries and empty-response details, and
 * every one of them is nullable.
 */
package com.jalvovan.wootv.model.wootvfesthost

import java.util.ArrayList

data class HostWootvFestDto(
    val header: String?,
    val iText: String?,
    val userDto: ArrayList<HostDto>?,
    val emptyWootvFestDto: EmptyWootvFestDto?
)
