/*
 * Read-only tag record with an id, a name and a category, marked Serializable so instances can go
 * through Java serialization.
 */
package com.jalvovan.wootv.model.appconfig

import java.io.Serializable

data class Tags(
    val tagId: Int,
    val tagName:String,
    val category: String
) : Serializable
