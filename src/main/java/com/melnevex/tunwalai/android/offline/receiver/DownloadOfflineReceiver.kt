/*
 * Broadcast receiver that cancels all WorkManager work tagged with the intent's "tag" extra and
 * then prunes finished work records; it does nothing when the context is null or the tag is empty.
 */
package com.melnevex.tunwalai.android.offline.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.WorkManager

open class DownloadOfflineReceiver : BroadcastReceiver() {
  override fun onReceive(
    context: Context?,
    intent: Intent?,
  ) {
    context?.let {
      var tag: String = intent?.getStringExtra("tag") ?: ""
      if (tag.isNotEmpty()) {
        WorkManager.getInstance(it).cancelAllWorkByTag(tag)
        WorkManager.getInstance(it).pruneWork()
      }
    }
  }
}
