/*
 * Response wrapper whose data is non-null, while message and code may be null.
 */
package com.jalvovan.wootv.model.referred

data class ReferredResponse (
    val status: String,
    val message: String?,
    val code: String?,
    val data: Data,
)
