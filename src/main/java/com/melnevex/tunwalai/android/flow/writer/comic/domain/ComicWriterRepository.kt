/*
 * Declares the comic-writer data operations the use cases depend on: metadata, creating, editing,
 * deleting and sorting stories and chapters, loading edit detail, promotion and stats. Use cases
 * such as ChangeComicChapterStatusUseCase and CreateComicStoryUseCase take it as a constructor
 * dependency and make one call per execute. Most mutations report success as a Boolean, while
 * chapter create and edit return a PublishComicChapterResponseModel.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.PagedWriterModel
import com.melnevex.shared.models.comic.EditComicDetailChapterRequestModel
import com.melnevex.shared.models.comic.EditComicDetailChapterResponseModel
import com.melnevex.shared.models.comic.EditComicDetailRequestModel
import com.melnevex.shared.models.comic.EditComicDetailResponseModel
import com.melnevex.shared.models.comic.MyComicStoryModel
import com.melnevex.shared.models.writer.ComicEditorModel
import com.melnevex.shared.models.writer.DeleteComicStoryRequestModel
import com.melnevex.shared.models.writer.comic.ComicChapterResponseModel
import com.melnevex.shared.models.writer.comic.ComicStoryStatResponseModel
import com.melnevex.shared.models.writer.comic.CreateComicChapterBody
import com.melnevex.shared.models.writer.comic.PublishComicChapterResponseModel
import com.melnevex.tunwalai.android.flow.writer.domain.model.WriterCategoryMeta

/**
 * All calls are suspend. Most take the account's melnevexId first; delete and detail calls carry it
 * inside their request models.
 */
interface ComicWriterRepository {
    suspend fun getComicMetaData(melnevexId: String): WriterCategoryMeta
    /**
     * Pages by a String cursor, unlike the skip/take paging of getEditComicDetailChapter, and both
     * isEnd and cursor may be null.
     */
    suspend fun getMyComicList(melnevexId: String, isEnd: Boolean?, cursor: String?): PagedWriterModel<MyComicStoryModel>
    suspend fun createComicStory(melnevexId: String, comicEditorModel: ComicEditorModel): Boolean
    suspend fun editComicStory(melnevexId: String, storyId: String, comicEditorModel: ComicEditorModel): Boolean
    suspend fun getComicChapter(melnevexId: String, chapterId: String): ComicChapterResponseModel
    suspend fun createComicChapter(melnevexId: String, storyId: String, body: CreateComicChapterBody): PublishComicChapterResponseModel
    suspend fun editComicChapter(melnevexId: String, chapterId: String, body: CreateComicChapterBody): PublishComicChapterResponseModel
    suspend fun deleteComicChapter(melnevexId: String, chapterId: String): Boolean
    /**
     * listChapterId is an ordered List, and the sort call receives that order.
     */
    suspend fun sortComicChapter(melnevexId: String, storyId: String, listChapterId: List<String>): Boolean
    suspend fun changeComicChapterStatus(melnevexId: String, chapterId: String, status: Int): Boolean
    suspend fun deleteComicStory(deleteComicStoryRequestModel: DeleteComicStoryRequestModel): Boolean
    suspend fun getEditComicDetail(editComicDetailRequestModel: EditComicDetailRequestModel): EditComicDetailResponseModel
    /**
     * Pages by offset: skip is the number of items to pass over and take is the page size, so skip
     * 40 with take 20 asks for the third page of 20.
     */
    suspend fun getEditComicDetailChapter(
        requestModel: EditComicDetailChapterRequestModel,
        skip: Int,
        take: Int,
    ): EditComicDetailChapterResponseModel
    suspend fun promoteComic(melnevexId: String, storyId: String): Boolean
    /**
     * isEnded is an Int? here, not a Boolean as in getMyComicList.
     */
    suspend fun getComicStoryStat(melnevexId: String, isEnded: Int?): ComicStoryStatResponseModel
    /**
     * Returns ids as Int, while the other calls take story and chapter ids as String.
     */
    suspend fun getDeletedComicIdList(melnevexId: String): List<Int>
}
