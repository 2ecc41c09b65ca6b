/*
 * Groups Tags under a fixed category string, while the title and the tag list can both be
 * reassigned.
 */
package com.jalvovan.wootv.model.appconfig

import java.util.ArrayList

data class UserTags(
        var title:String,
        val category: String,
        var tags:ArrayList<Tags>
)
