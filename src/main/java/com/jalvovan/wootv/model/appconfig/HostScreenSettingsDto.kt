/*
 * Carries two integer limits, a maximum title length and a maximum count of selected tags.
 */
package com.jalvovan.wootv.model.appconfig

data class HostScreenSettingsDto(
    val maxTitleLength: Int,
    val maxSelectedTags: Int
)
