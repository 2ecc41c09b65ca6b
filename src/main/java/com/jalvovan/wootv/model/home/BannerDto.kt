/*
 * Holds a nullable list of Carousals entries, so callers must null-check before iterating.
 */
package com.jalvovan.wootv.model.home

import java.util.ArrayList

data class BannerDto (
        val carousals : ArrayList<Carousals>?
        )
