/*
 * Holds nullable search hits or a nullable empty-state object, plus a total, an index and a
 * pagination token.
 */
package com.jalvovan.wootv.model.search

import java.util.ArrayList

data class Data(
    val userSearchResultDTO: ArrayList<UserSearchResultDTO>?,
    val emptyDto: EmptyDto?,
    val total:Int,
    val index:Int,
    val paginationToken:String
)
