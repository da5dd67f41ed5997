/*
 * Puts the chapter reorder request behind a single execute call that takes a story id and a
 * SortedChapterIdModel.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.SortedChapterIdModel
import io.reactivex.Single

interface EditOrderChapterRepository {
    fun execute(storyId: String, list: SortedChapterIdModel): Single<CoreBooleanModel>
}
