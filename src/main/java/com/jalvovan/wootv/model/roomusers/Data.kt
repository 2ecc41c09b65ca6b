/*
 * Carries a list of room users with an optional index, total and pagination token.
 */
package com.jalvovan.wootv.model.roomusers

import java.util.ArrayList

data class Data(
    val users: ArrayList<Users>,
    val index:Int?,
    val total:Int?,
    val paginationToken:String?
)
