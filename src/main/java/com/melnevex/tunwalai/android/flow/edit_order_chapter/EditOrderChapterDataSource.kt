/*
 * Declares the data-layer call that sends a story's new chapter order and returns the answer as an
 * RxJava Single.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.SortedChapterIdModel
import io.reactivex.Single

interface EditOrderChapterDataSource {
    fun sortChapter(storyId: String, list: SortedChapterIdModel): Single<CoreBooleanModel>
}
