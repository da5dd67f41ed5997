/*
 * For each writer id it receives, asks the view model to check follow status and then load the
 * writer detail.
 */
package com.melnevex.tunwalai.android.flow.video

import kotlinx.coroutines.flow.FlowCollector

class WriterIdCollector(
    private val viewModel: VideoPlayerViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.checkUserFollowed(value)
        viewModel.getWriterDetail(value)
    }

}
