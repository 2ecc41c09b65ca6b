/*
 * Pairs a status string with a required event Data payload, while message and code may be null.
 */
package com.jalvovan.wootv.model.event

data class EventResponse(
  val status:String,
  val data: Data,
  val message:String?,
  val code: String?
)
