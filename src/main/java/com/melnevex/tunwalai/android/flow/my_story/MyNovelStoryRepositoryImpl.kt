/*
 * Merges the writer's server stories with local drafts into one list, with the most recently
 * updated first. Each execute call pushes a trigger into a BehaviorSubject. In getData, switchMap
 * turns each trigger into a fresh combineLatest of both sources and drops the previous one. The
 * subject replays its last value, so a subscriber that arrives after execute still loads.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.kotlin.getTime
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class MyNovelStoryRepositoryImpl(
    private val remoteDataSource: MyNovelStoryDataSource,
    private val localDataSource: DraftNovelStoryDataSource
) : MyNovelStoryRepository {

    private val callSubject = BehaviorSubject.create<Boolean>()

    override fun getData(): Observable<List<WriterStoryInfo>> {
        return callSubject.switchMap {
            Observable.combineLatest(
                remoteDataSource.getMyNovelStory(),
                localDataSource.getDraftNovelStory()
            ) { serverStory, localStory ->
                // Mark server stories that also exist as local drafts
                serverStory.forEach { data ->
                    localStory.firstOrNull { it.storyId == data.storyId }?.let {
                        // Matching is by storyId, and the first local draft with the same id is
                        // used. The server item is changed in place.
                        data.isSynced = true
                        data.draftChapterCount = it.draftChapterCount
                    }
                }
                // A date that fails to parse sorts as 0 and falls to the end. For example, updates
                // on the 3rd, on the 1st and one unparsable date come out in that order.
                serverStory.sortedByDescending { data ->
                    DateUtils.parseToDate(data.updateDate)?.getTime() ?: 0L
                }
            }
        }
    }

    override fun execute() {
        callSubject.onNext(true)
    }
}
