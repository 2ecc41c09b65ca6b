/*
 * Wraps the list of gem plans carried in a plans response.
 */
package com.jalvovan.wootv.model.gemsplans

import java.util.ArrayList

data class Data(
    val gemsPlanDto: ArrayList<GemsPlanDto>
)
