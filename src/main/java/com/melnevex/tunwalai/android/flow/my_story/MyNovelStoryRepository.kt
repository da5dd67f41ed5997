package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.writer.WriterStoryInfo
import io.reactivex.Observable

/**
 * The writer's novels, server list merged with local drafts. getData emits a list for every
 * execute call and again whenever the drafts change.
 */
interface MyNovelStoryRepository {
    fun getData(): Observable<List<WriterStoryInfo>>
    fun execute()
}
