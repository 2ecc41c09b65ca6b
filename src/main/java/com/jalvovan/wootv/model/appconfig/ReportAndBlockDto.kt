/*
 * Pairs a header string with a list of ReportReasons, each holding a type and a text.
 */
package com.jalvovan.wootv.model.appconfig

import java.util.ArrayList

data class ReportAndBlockDto(
    val header: String,
    val reportReasons: ArrayList<ReportReasons>
)
