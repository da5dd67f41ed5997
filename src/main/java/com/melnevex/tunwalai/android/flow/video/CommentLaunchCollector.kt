package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.contract.contract
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

internal class CommentLaunchCollector(private val activity: VideoDetailActivity) : FlowCollector<Pair<String, String>> {
    /**
     * first and second map by position onto CommentType.Video's two arguments, so swapping them
     * changes what is opened.
     */
    override suspend fun emit(commentInfoPair: Pair<String, String>) {
        activity.commentLauncher.launch(
            contract(
                CommentType.Video(
                    commentInfoPair.first,
                    commentInfoPair.second
                ),
                true
            )
        )
    }
}
