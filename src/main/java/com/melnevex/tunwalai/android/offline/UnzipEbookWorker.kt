/*
 * This background job extracts a downloaded ebook archive through EBookReader and then deletes the
 * archive. It reports success or failure to WorkManager, passing the ebook id through and giving
 * the archive path without its extension.
 */
package com.melnevex.tunwalai.android.offline

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.melnevex.library.writer.novel.ebook.EBookReader
import java.io.File
import org.apache.commons.io.FilenameUtils

class UnzipEbookWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // A missing input path is passed on as an empty string.
        return unzipFile(inputData.getString(INPUT_DOWNLOAD_PATH) ?: "")
    }

    fun unzipFile(zipFilePath: String): Result {
        val volumeId =  EBookReader(applicationContext).doExtractZip(zipFilePath)
        val zipFile = File(zipFilePath)
        // The archive is deleted whether or not extraction produced a volume id.
        zipFile.delete()
        return if(volumeId.isEmpty()) Result.failure() else {
            // For "/x/book.zip", the output path is "/x/book".
            Result.success(
                workDataOf(
                    "progress" to 100,
                    "ebook_id" to inputData.getString("ebook_id"),
                    "zip_file_path" to FilenameUtils.removeExtension(zipFile.absolutePath)
                )
            )
        }
    }

    companion object {
        const val INPUT_DOWNLOAD_PATH = "input_download_path"
    }
}
