/*
 * Deletes a chapter's folder under filesDir/comic on the IO dispatcher, reporting whether anything
 * was removed.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteComicLocalImageUseCase(private val context: Context) {

    suspend fun deleteLocalImage(chapterId: String): Boolean {
        return withContext(Dispatchers.IO) {
            val currentDirectory = File(context.filesDir, "comic")
            val file = File(currentDirectory, chapterId)

            // False if absent; deleteRecursively can also return false after partial deletion.
            if (file.exists()) file.deleteRecursively() else false
        }
    }
}
