/*
 * Groups three optional payload parts, and any or all may be null.
 */
package com.jalvovan.wootv.model.home

data class Data(
    val emptyRecommendationDto: EmptyRecommendationDto?,
    val bannerDto: BannerDto?,
    val recommendationDto: RecommendationDto?
)
