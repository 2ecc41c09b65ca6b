/*
 * A labelled option; isSelected is a var, so selection can be toggled in place.
 */
package com.jalvovan.wootv.model

data class VoiceList(val title: String, var isSelected: Boolean)
