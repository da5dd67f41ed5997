/*
 * A FileProvider subclass whose authority is built from the app's package name; init must run
 * before getUriForFile, because reading the unset lateinit authority throws.
 */
package com.melnevex.shared.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class SharedUtilFileProvider : FileProvider() {

    companion object {
        lateinit var fileProviderAuthority: String

        fun init(context: Context) {
            fileProviderAuthority = context.packageName + ".shared.utils.file.provider"
        }

        fun getUriForFile(context: Context, file: File): Uri =
            FileProvider.getUriForFile(context, fileProviderAuthority, file)
    }
}
