/*
 * Serves the comic page of the writer tab. The list comes from a Pager whose paging source reads
 * both the repository and the local comic database, and the flow is cached in viewModelScope. The
 * count is returned straight from the stat use case. A launched clean-up reads the ids of deleted
 * comics and removes the matching local chapters and images.
 */
package com.melnevex.tunwalai.android.flow.my_story

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.melnevex.shared.models.writer.comic.ComicStoryStatRequestModel
import com.melnevex.shared.models.writer.comic.ComicStoryStatResponseModel
import com.melnevex.tunwalai.android.base.BaseViewModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.flow.my_story.comic.GetComicStoryStatUseCase
import com.melnevex.tunwalai.android.flow.my_story.comic.GetDeletedComicIdListUseCase
import com.melnevex.tunwalai.android.flow.my_story.comic.MyComicStoryPagingSource
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.DeleteComicLocalImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import com.melnevex.shared.models.comic.MyComicStoryModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The writer's comic list, its count, and the clean-up of local drafts of comics deleted on the
 * server.
 */
class MyComicStoryViewModel(
    private val comicWriterRepository: ComicWriterRepository,
    private val comicDatabase: ComicDatabase,
    private val getComicStoryStatUseCase: GetComicStoryStatUseCase,
    private val getDeletedComicIdListUseCase: GetDeletedComicIdListUseCase,
    private val deleteComicLocalImageUseCase: DeleteComicLocalImageUseCase,
) : BaseViewModel() {

    /** A new pager per call, so a changed end filter starts from the first page. */
    fun getMyComicStoryList(melnevexId: String, isEnd: Boolean?): Flow<PagingData<MyComicStoryModel>> {
        // pageSize 20 is the load size the source is asked for. The factory builds a new source
        // whenever the pager needs one, such as on refresh.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                MyComicStoryPagingSource(comicWriterRepository, comicDatabase, melnevexId, isEnd)
            }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * Returns the use case's flow as it is. The caller collects it and handles each Result.
     */
    fun getComicStoryStat(melnevexId: String, isEnded: Int?): Flow<Result<ComicStoryStatResponseModel>> {
        return getComicStoryStatUseCase(ComicStoryStatRequestModel(melnevexId, isEnded))
    }

    /**
     * Drops the local chapter drafts, and their images, of every comic the server reports as
     * deleted. Failures are only logged.
     */
    fun getDeletedComicIdList(melnevexId: String) {
        // The clean-up is launched in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            // Only Success emissions are processed. Any other result is ignored without logging.
            getDeletedComicIdListUseCase(melnevexId).collect { result ->
                if (result is Result.Success) {
                    val comicDao = comicDatabase.comicDao()
                    // One try wraps the whole loop, so the first failing delete stops the
                    // remaining ids of that emission.
                    try {
                        // getComicListAsync takes the story id as a String. A null result skips
                        // that comic.
                        result.data.forEach { storyId ->
                            comicDao.getComicListAsync(storyId.toString())?.forEach { chapter ->
                                comicDao.deleteComicChapter(chapter.id)
                                // The draft row is deleted before its images, and both use the
                                // chapter id. Example: ids [12] with two local chapters run two
                                // row deletes and then two image deletes.
                                deleteComicLocalImageUseCase.deleteLocalImage(chapter.id)
                            }
                        }
                    } catch (exception: Exception) {
                        // The error is not rethrown, so collection goes on with the next emission.
                        Timber.e(exception, "Failed to clear drafts of deleted comics")
                    }
                }
            }
        }
    }
}
