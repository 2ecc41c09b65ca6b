/*
 * Callback that hands a Material Chip back to its registered listener.
 */
package com.jalvovan.wootv.utils

import com.google.android.material.chip.Chip

interface OnChipClickListener {
    fun getResult(result: Chip)
}
