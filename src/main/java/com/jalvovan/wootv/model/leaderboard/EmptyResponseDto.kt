/*
 * Three non-null strings, held as a nullable field by both leaderboard types.
 */
package com.jalvovan.wootv.model.leaderboard

data class EmptyResponseDto(
    val emptyResponseTitle: String,
    val emptyResponseSubTitle: String,
    val emptyResponseImageUrl: String
)
