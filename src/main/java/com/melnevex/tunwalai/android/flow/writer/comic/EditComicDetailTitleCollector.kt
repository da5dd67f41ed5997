/*
 * Sets each string the flow emits as the toolbar title through the activity's binding, replacing
 * the previous title.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import kotlinx.coroutines.flow.FlowCollector

class EditComicDetailTitleCollector(private val activity: EditComicDetailActivity) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.textViewToolbar.text = value
    }
}
