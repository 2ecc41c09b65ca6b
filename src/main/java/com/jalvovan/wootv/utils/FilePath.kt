/*
 * Resolves a Uri to a path. A content Uri is queried for the MediaStore DATA column. Any other
 * scheme, a null cursor, a missing column or an empty result falls back to uri.path, which may
 * itself be null.
 */
package com.jalvovan.wootv.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * Turns a content:// or file:// Uri into a filesystem path.
 */
object FilePath {
    fun getPath(context: Context, uri: Uri): String? {
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && it.moveToFirst()) return it.getString(index)
            }
        }
        return uri.path
    }
}
