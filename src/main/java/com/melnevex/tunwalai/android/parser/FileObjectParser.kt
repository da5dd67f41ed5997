/*
 * Stores Java-serialized objects in files and reads them back through DecompressibleInputStream. A
 * file that cannot be read is deleted and gives null.
 */
package com.melnevex.tunwalai.android.parser

import android.content.Context
import misatra.toInputStream
import misatra.toOutputStream
import java.io.File
import java.io.ObjectOutputStream

class FileObjectParser {

    companion object {

        fun getCacheMatchFile(context: Context): File {
            // Fixed file name in the app cache directory, which the system may clear at any time.
            return File(context.cacheDir, "cache_image_url.jy")
        }

        @Suppress("UNCHECKED_CAST")
        @Synchronized
        fun <T> fileToObject(file: File, clazz: Class<T>): T? {
            return try {
                val stream = file.toInputStream()
                stream.use { DecompressibleInputStream(it).use { ois -> ois.readObject() } }
            } catch (e: Exception) {
                // unreadable cache file is discarded
                file.delete()
                null
            } as T?
        }

        fun objectToFile(destination: File, objectData: Any) {
            val oos = ObjectOutputStream(destination.toOutputStream())
            // use closes the stream even when writeObject throws.
            oos.use { it.writeObject(objectData) }
        }
    }
}
