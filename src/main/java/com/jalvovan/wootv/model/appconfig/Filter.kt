/*
 * Data holder pairing a filter's type and name with a selection flag that can be changed in place.
 */
package com.jalvovan.wootv.model.appconfig

data class Filter(
    val type: String,
    val name: String,
    var isSelected : Boolean
)
