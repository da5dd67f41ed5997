/*
 * Glide data fetcher that serves images from an on-disk cache under filesDir/sticker and downloads
 * a file the first time it is needed. loadData resolves the cache file, downloads it if absent,
 * then hands Glide an open stream. That stream is kept in the stream field until cleanup closes
 * it. Any exception, including a failed download, is reported through onLoadFailed.
 */
package com.melnevex.tunwalai.android.common

import android.content.Context
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import org.apache.commons.io.FilenameUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class ImageRequestDataFetcher(val context: Context, val model: ImageRequest) : DataFetcher<InputStream> {

    private var stream: InputStream? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        try {
            // The last URL path segment becomes the cache file name, e.g. a URL ending in
            // /img/smile.png is cached as smile.png, so URLs with the same final segment share one
            // file.
            val stickerName = FilenameUtils.getName(model.remoteUrl)
            val cacheDir = File(context.filesDir, "sticker")
            if (!cacheDir.exists()) cacheDir.mkdir()
            var cachedImage = File(cacheDir, stickerName)
            // An existing file is reused as is, with no freshness check.
            if (!cachedImage.exists()) {
                cachedImage =
                    downloadImage(cachedImage, model.remoteUrl) ?: throw FileNotFoundException("Unable to download image.")
            }
            callback.onDataReady(FileInputStream(cachedImage).also { stream = it })
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }

    override fun cleanup() {
        stream?.close()
        stream = null
    }

    override fun cancel() {
    }

    override fun getDataClass(): Class<InputStream>
        = InputStream::class.java

    /**
     * Reported as LOCAL because the data is always read from the cache file.
     */
    override fun getDataSource(): DataSource
        = DataSource.LOCAL

    fun downloadImage(localFile: File, url: String): File? {
        val inputStream: InputStream
        try {
            val urlConnection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            inputStream = urlConnection.inputStream
        } catch (error: IOException) {
            error.printStackTrace()
            return null
        }

        try {
            inputStream.use { input ->
                FileOutputStream(localFile).use { output ->
                    input.copyTo(output)
                }
            }
            return localFile
        } catch (error: IOException) {
            error.printStackTrace()
            // The partial file is removed so a later load does not treat it as cached.
            localFile.delete()
            return null
        }
    }
}
