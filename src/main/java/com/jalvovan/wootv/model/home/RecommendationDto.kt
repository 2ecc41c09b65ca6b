/*
 * Nullable user list with index, paginationToken and total; serializing it also serializes each
 * UserDto element.
 */
package com.jalvovan.wootv.model.home

import java.io.Serializable
import java.util.ArrayList

data class RecommendationDto (
        val userDto : ArrayList<UserDto>?,
        val index : Int?,
        val paginationToken: String?,
        val total : Int?) : Serializable
