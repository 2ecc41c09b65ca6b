/*
 * Category entry; the mutable isSelected takes part in equals and hashCode.
 */
package com.jalvovan.wootv.model.appconfig

data class Categories(
    val type: String,
    val name: String,
    val iconUrl: String?,
    val viewType: String,
    var isSelected: Boolean
)
