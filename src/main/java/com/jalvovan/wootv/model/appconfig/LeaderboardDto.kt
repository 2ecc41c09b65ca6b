/*
 * Wraps one list of Filter entries, each of which carries its own changeable selection flag.
 */
package com.jalvovan.wootv.model.appconfig

import java.util.ArrayList

data class LeaderboardDto(
    val filter:  ArrayList<Filter>
)
