package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.writer.WriterStoryInfo
import io.reactivex.Observable

/**
 * The writer's novels as the server lists them.
 */
interface MyNovelStoryDataSource {
    fun getMyNovelStory(): Observable<MutableList<WriterStoryInfo>>
}
