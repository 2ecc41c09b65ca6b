/*
 * Holds exactly one ContactUsDto, which is declared non-null and cannot be reassigned.
 */
package com.jalvovan.wootv.model.appconfig

data class MeSectionSettingsDto(
    val contactUsDto: ContactUsDto
)
