/*
 * Logs the outcome of a bookmark update: a success writes the video id, episode id and duration
 * given at construction at debug level, and an error writes its throwable.
 */
package com.melnevex.tunwalai.android.flow.video

import android.util.Log

import com.melnevex.tunwalai.android.common.Result

import kotlinx.coroutines.flow.FlowCollector

class BookMarkUpdateCollector(
  private val videoId: Int,
  private val episodeId: Int,
  private val duration: Long
) : FlowCollector<Result<Boolean>> {

  override suspend fun emit(value: Result<Boolean>) {
    // Result variants other than Success and Error are ignored.
    when (value) {
      is Result.Success -> {
        Log.d("save video videoId", videoId.toString())
        Log.d("save video episodeId", episodeId.toString())
        Log.d("save video duration", duration.toString())
      }
      is Result.Error -> Log.e("updateBookMark", "Update bookmark failed: ${value.throwable}")
      else -> {}
    }
  }

}
