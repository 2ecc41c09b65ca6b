/*
 * Groups a list of Categories with a WootvFestDto that may be null, so callers must check it
 * before use.
 */
package com.jalvovan.wootv.model.appconfig

import java.util.ArrayList

data class HomeScreenSettingsDto(
    val categories:  ArrayList<Categories>,
    val wootvFestDto: WootvFestDto?
)
