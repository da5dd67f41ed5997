/*
 * Hands each follow-up item a flow emits to the fragment's applyFollowUpItem, one item per emit
 * call, in the order the flow emits them.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.api.data.ai_character.AiFollowUpItemModel
import kotlinx.coroutines.flow.FlowCollector

class FollowUpItemCollector(
    private val fragment: NavHomeFragment
) : FlowCollector<AiFollowUpItemModel> {

    override suspend fun emit(value: AiFollowUpItemModel) {
        fragment.applyFollowUpItem(value)
    }
}
