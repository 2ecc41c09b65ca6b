/*
 * Holds one record pairing a Long wootvId with a type string and a saved flag.
 */
package com.jalvovan.wootv.model.event

data class Data(
    val wootvId:Long,
    val type:String,
    val saved:Boolean
)
