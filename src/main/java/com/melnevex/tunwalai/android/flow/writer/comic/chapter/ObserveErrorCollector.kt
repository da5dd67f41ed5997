/*
 * Shows each error message emitted for the edit-chapter screen in the activity's error dialog, one
 * dialog per emission.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import kotlinx.coroutines.flow.FlowCollector

class ObserveErrorCollector(
        private val activity: EditComicChapterActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.showErrorDialog(message = value)
    }
}
