/*
 * Implements the repository by passing execute straight to the data source's sortChapter with the
 * same arguments, with no mapping or error handling added.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.SortedChapterIdModel
import io.reactivex.Single

class EditOrderChapterRepositoryImpl(private val repository: EditOrderChapterDataSource) : EditOrderChapterRepository {

    override fun execute(storyId: String, list: SortedChapterIdModel): Single<CoreBooleanModel> {
        return repository.sortChapter(storyId, list)
    }
}
