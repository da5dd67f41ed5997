package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.novel.StoryDetailInfo
import io.reactivex.Observable

/**
 * The novels kept on the device as drafts; emits again whenever they change.
 */
interface DraftNovelStoryDataSource {
    fun getDraftNovelStory(): Observable<List<StoryDetailInfo>>
}
