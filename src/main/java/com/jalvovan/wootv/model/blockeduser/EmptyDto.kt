/*
 * Holds the text and image for an empty list; only the title is required.
 */
package com.jalvovan.wootv.model.blockeduser

data class EmptyDto(val emptyResponseTitle: String,
                    val emptyResponseSubTitle: String?,
                    val emptyResponseImageUrl: String?)
