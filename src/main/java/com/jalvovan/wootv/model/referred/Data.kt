/*
 * Data class wrapping one message string; equals and copy use only that field.
 */
package com.jalvovan.wootv.model.referred

data class Data (
    val message: String,
)
