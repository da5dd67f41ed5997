/*
 * Per-collection adapter that casts each e-book value to a Result list and emits its toUIState
 * form to the wrapped collector, suspending until downstream accepts it.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import kotlinx.coroutines.flow.FlowCollector

class ProfileEbookFlowMapCollector<T>(private val unsafeFlow: FlowCollector<UIState<List<ProfileEbookInfo>>>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        unsafeFlow.emit((value as Result<List<ProfileEbookInfo>>).toUIState())
    }
}
