/*
 * Shows the follow-writer success message for each Unit emission. Only the number of emissions
 * matters, because the value carries no data.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.kotlin.snackbar
import kotlinx.coroutines.flow.FlowCollector

class SnackbarCollector(private val fragment: VideoPlayerFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.snackbar(fragment.getString(R.string.msg_follow_writer_success))
    }
}
