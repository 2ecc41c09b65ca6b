/*
 * Describes a co-host action between a host id and a co-host id; coHostLayout holds an Android
 * view and is marked transient, so Java serialization skips it.
 */
package com.jalvovan.wootv.model.cohostrequest

import android.widget.RelativeLayout

data class CoHostDto(
    val action: String,
    val hostId: String,
    val coHostId: String,
    val requestId: String?,
    val streamId: String?,
    @Transient var coHostLayout: RelativeLayout?,
) {
}
