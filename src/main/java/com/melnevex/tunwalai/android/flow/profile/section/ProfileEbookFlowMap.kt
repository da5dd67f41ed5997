/*
 * Wraps the e-book use case flow so that collecting it collects upstream directly, mapping each
 * Result to a UI state; it keeps no state between collections.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileEbookFlowMap(private val upstream: Flow<Result<List<ProfileEbookInfo>>>) :
    Flow<UIState<List<ProfileEbookInfo>>> {

    override suspend fun collect(collector: FlowCollector<UIState<List<ProfileEbookInfo>>>) {
        upstream.collect(ProfileEbookFlowMapCollector(collector))
    }
}
