/*
 * A WorkManager worker that downloads a URL into a file path, both taken from its input data. It
 * streams the response body into the file in reads of up to 8 KiB and publishes percent progress
 * with the parent folder's name as ebook_id. It fails with an "Error" entry when the folder cannot
 * be created, when the HTTP status is not successful, or on an IOException. On success it reports
 * progress 100 and echoes the download path.
 */
package com.melnevex.tunwalai.android.offline

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.utils.extension.createDirectory
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.closeQuietly
import okio.BufferedSink
import okio.Source
import okio.buffer
import okio.sink

class DownloadEbookWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(
    context,
    workerParams
) {
    override fun doWork(): Result {
        // Missing input keys fall back to empty strings, which are passed on unchecked.
        val url = inputData.getString("input_url") ?: ""
        val downloadPath = inputData.getString("input_download_path") ?: ""
        return downloadFileWithOkio(
            url,
            downloadPath
        )
    }

    fun downloadFileWithOkio(
        url: String,
        downloadPath: String
    ): Result {
        var source: Source? = null
        var sink: BufferedSink? = null
        val file = File(downloadPath)
        try {
            // A false result from createDirectory ends the work before any network call is made.
            if (!file.createDirectory()) {
                FirebaseCrashlytics.getInstance().recordException(TunwalaiErrorException("Can not create folder."))
                return Result.failure(workDataOf("Error" to "Can not create folder."))
            }
            val client = OkHttpClient()
            val request = Request.Builder()
                .url(url)
                .build()
            // This runs synchronously on the worker's background thread, and the Firebase wrapper
            // records the call for performance tracing.
            val networkResponse = FirebasePerfOkHttpClient.execute(client.newCall(request))
            if (!networkResponse.isSuccessful) {
                networkResponse.closeQuietly()
                return Result.failure(workDataOf("Error" to "HTTP ${networkResponse.code}"))
            }
            val body = networkResponse.body
            // With no body or an unknown length of -1, every progress update reports 0, because
            // the percentage is only computed when contentLength > 0.
            val contentLength = body?.contentLength() ?: 0L
            source = body?.source()
            val sinkTmp = file.sink().buffer()
            sink = sinkTmp
            // Reading straight into the sink's own buffer and then calling emit() moves each chunk
            // to the file without an extra copy.
            val sinkBuffer = sinkTmp.buffer
            var totalBytesRead = 0L
            val bufferSize = 8 * 1024L
            while (true) {
                val bytesRead = source?.read(sinkBuffer, bufferSize)!!
                // A return of -1 marks the end of the stream.
                if (bytesRead == -1L) break
                sinkTmp.emit()
                totalBytesRead += bytesRead
                // Integer division truncates, so 4096 of 10000 bytes gives 409600 / 10000 = 40.
                val progress = if (contentLength > 0) (totalBytesRead * 100 / contentLength).toInt() else 0
                val output =
                    workDataOf(
                        "progress" to progress,
                        "ebook_id" to (file.parentFile?.name ?: "")
                    )
                // Progress is posted after every chunk, even when the percentage has not changed.
                setProgressAsync(output)
            }
            sinkTmp.flush()
            return Result.success(
                workDataOf(
                    "progress" to 100F,
                    "ebook_id" to (file.parentFile?.name ?: ""),
                    "input_download_path" to downloadPath
                )
            )
        } catch (e: IOException) {
            // Only IOException is caught here, and its text is returned under "Error".
            FirebaseCrashlytics.getInstance().recordException(e)
            return Result.failure(workDataOf("Error" to e.toString()))
        } finally {
            // The finally block closes both streams on every exit path, including the early
            // returns.
            sink?.closeQuietly()
            source?.closeQuietly()
        }
    }
}
