/*
 * Holds a heading and two separate Filter lists, one named categories and one named filter.
 */
package com.jalvovan.wootv.model.appconfig

import java.util.ArrayList

data class WootvFestDto(
    val heading: String,
    val categories:  ArrayList<Filter>,
    val filter:  ArrayList<Filter>
)
