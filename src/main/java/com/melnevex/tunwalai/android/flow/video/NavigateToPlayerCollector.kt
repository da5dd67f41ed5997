/*
 * Collects pairs of optional ints and, for each pair, opens the video player for the activity's
 * video, passing the pair's two values in order. This screen's result is set to OK before the
 * player opens. Title, cover URL and owner access are read through getOrNull from the view model's
 * current UI states, and the player's result comes back through videoPlayerLauncher.
 */
package com.melnevex.tunwalai.android.flow.video

import android.app.Activity
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import kotlinx.coroutines.flow.FlowCollector

class NavigateToPlayerCollector(private val activity: VideoDetailActivity) :
    FlowCollector<Pair<Int?, Int?>> {
    override suspend fun emit(value: Pair<Int?, Int?>) {
        activity.intent?.removeExtra("CHAPTER_ID_KEY")
        activity.setResult(Activity.RESULT_OK)
        ActivityNavigate.getInstance().onOpenVideoActivityWithResult(
            activity,
            activity.videoId!!,
            value.first,
            value.second,
            activity.viewModel.videoDetailUIState.value.getOrNull()?.title,
            activity.viewModel.videoDetailUIState.value.getOrNull()?.coverImageUrl,
            false,
            activity.viewModel.hasOwnerAccessUIState.value.getOrNull(),
            activity.videoPlayerLauncher
        )
    }
}
