/*
 * Posts a completion notification after an offline download. doWork reads the story id and tag
 * from its input, takes a snapshot of the downloaded and total counts from
 * DownloadOfflineProgress, and passes them to sendNotificationDownloadSuccess. That method loads
 * the saved story detail from the prefs store the tag selects. It then builds a high-priority
 * notification showing the cover, the story title and a count such as 8/10.
 */
package com.melnevex.tunwalai.android.offline.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadOfflineSuccessWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val storyId: String = inputData.getString("story_id") ?: ""
        // A missing tag defaults to "offline", which selects PrefsOfflineContent. Every other tag
        // reads PrefsComicOfflineContent.
        val tag: String = inputData.getString("tag") ?: "offline"
        // The counts come from the process-wide progress object, not from this worker's input, so
        // they reflect whichever story was last set there.
        val downloadedCount = DownloadOfflineProgress.count()
        val total = DownloadOfflineProgress.getTotal()
        // Derived from the current time, so completions usually get distinct ids and each one
        // posts its own notification instead of replacing the previous one.
        val notifyId = System.currentTimeMillis().hashCode()
        sendNotificationDownloadSuccess(applicationContext, tag, notifyId, storyId, downloadedCount, total)
        return Result.success()
    }

    suspend fun sendNotificationDownloadSuccess(context: Context, tag: String, notificationId: Int, storyId: String, downloadedCount: Long, totalCount: Long) {
        // Prefs loading and bitmap decoding run on the IO dispatcher, off the caller's thread.
        withContext(Dispatchers.IO) {
            var storyView: StoryDetailModel? = null
            storyView = if (tag == "offline") {
                PrefsOfflineContent().loadStoryDetail(context, storyId)
            } else {
                PrefsComicOfflineContent().loadStoryDetail(context, storyId)
            }

            DownloadOfflineProgress.count()
            DownloadOfflineProgress.getTotal()

            val channelId = "notify_download_complete"
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from API 26. Creating a channel again with the same id does not
            // add a second one.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val channel = NotificationChannel(channelId,
                        "Notify Story Complete",
                        NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(channel)
            }
            val mBuilder = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.mipmap.ic_logo_shelf_128px)
                    .setLargeIcon(BitmapFactory.decodeFile(storyView?.localCoverPath))
                    .setContentTitle(context.getString(R.string.oasis_noti_download_book_completed) + "  " + storyView?.subject)
                    .setContentText(context.getString(R.string.offline_download_count) + " " + "${downloadedCount}/${totalCount}")
                    .setStyle(NotificationCompat.BigTextStyle())
                    .setPriority(NotificationCompat.PRIORITY_HIGH)

            notificationManager.notify(notificationId, mBuilder.build())
        }
    }
}
