/*
 * Groups five non-null contact strings: four social networks plus email.
 */
package com.jalvovan.wootv.model.appconfig

data class ContactUsDto(
    val instagram:String,
    val facebook:String,
    val linkedin:String,
    val twitter:String,
    val email:String
)
