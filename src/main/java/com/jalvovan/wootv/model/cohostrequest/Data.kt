/*
 * Wraps the single CoHostDto that CoHostRequestResponse carries in its data field.
 */
package com.jalvovan.wootv.model.cohostrequest

data class Data(
    val coHostDto: CoHostDto
)
