/*
 * Callback that passes home-screen Data, which may be null, to its listener.
 */
package com.jalvovan.wootv.utils

import com.jalvovan.wootv.model.home.Data

interface OnHomeResponseDataListener {
    fun getData(data: Data?)
}
