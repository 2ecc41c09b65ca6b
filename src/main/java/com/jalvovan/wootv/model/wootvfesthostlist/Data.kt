/*
 * Wraps the host list payload carried in a response's data field.
 */
package com.jalvovan.wootv.model.wootvfesthostlist

data class Data(
    val hostListWootvFestDto: HostListWootvFestDto
)
