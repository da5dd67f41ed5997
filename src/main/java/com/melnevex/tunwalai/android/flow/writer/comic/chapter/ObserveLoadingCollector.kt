/*
 * Mirrors a loading flag onto the same translucent loading dialog the result collectors use: true
 * shows it and false dismisses it.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import kotlinx.coroutines.flow.FlowCollector

class ObserveLoadingCollector(
        private val activity: EditComicChapterActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) activity.translucentLoadingDialog.show()
        else activity.translucentLoadingDialog.dismiss()
    }
}
