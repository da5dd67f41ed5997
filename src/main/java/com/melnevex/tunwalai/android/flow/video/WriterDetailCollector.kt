/*
 * Publishes the writer profile from each result that yields a value into the view model's
 * _writerDetail.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.shared.models.WriterProfileDetailModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.getOrNull
import kotlinx.coroutines.flow.FlowCollector

class WriterDetailCollector(
    private val viewModel: VideoPlayerViewModel
) : FlowCollector<Result<WriterProfileDetailModel>> {
    override suspend fun emit(value: Result<WriterProfileDetailModel>) {
        // The elvis return leaves emit without emitting when getOrNull gives null, so
        // _writerDetail keeps its last profile.
        viewModel._writerDetail.emit(value.getOrNull() ?: return)
    }

}
