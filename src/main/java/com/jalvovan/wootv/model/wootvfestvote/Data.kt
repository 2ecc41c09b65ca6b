/*
 * Carries the single voted flag nested inside a fest vote response.
 */
package com.jalvovan.wootv.model.wootvfestvote

data class Data(val voted:Boolean)
