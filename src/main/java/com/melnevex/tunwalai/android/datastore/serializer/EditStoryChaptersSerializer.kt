/*
 * Converts the EditStoryChapters proto to and from the byte streams that DataStore passes in, and
 * reports unreadable input as corruption.
 */
package com.melnevex.tunwalai.android.datastore.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.melnevex.tunwalai.android.EditStoryChapters
import java.io.InputStream
import java.io.OutputStream

object EditStoryChaptersSerializer : Serializer<EditStoryChapters> {
    override val defaultValue: EditStoryChapters = EditStoryChapters.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): EditStoryChapters {
        try {
            return EditStoryChapters.parseFrom(input)
        } catch (exception: Exception) {
            // Wrapping every parse failure in CorruptionException hands control to DataStore's
            // corruption handler instead of failing the read.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: EditStoryChapters, output: OutputStream) {
        t.writeTo(output)
    }
}
