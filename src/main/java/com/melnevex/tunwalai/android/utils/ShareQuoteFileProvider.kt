/*
 * A FileProvider subclass whose companion builds content URIs under one fixed authority.
 * FileProvider.getUriForFile throws IllegalArgumentException when no provider with that authority
 * is registered or when the file lies outside its configured paths.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class ShareQuoteFileProvider : FileProvider() {
    companion object {
        private const val AUTHORITY = "com.melnevex.tunwalai.android.qoutefileprovider"

        @JvmStatic
        fun getUriForFile(context: Context, file: File): Uri = FileProvider.getUriForFile(
            context, AUTHORITY, file
        )
    }
}
