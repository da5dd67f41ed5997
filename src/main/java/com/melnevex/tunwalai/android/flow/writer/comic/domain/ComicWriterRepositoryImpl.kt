/*
 * Implements the comic-writing repository by forwarding each call to WriterService and shaping the
 * reply. Read calls return the response's data payload directly, while mutating calls (create,
 * edit, delete, promote, sort, status change) reduce the response to a Boolean through
 * checkSuccessful. Only the metadata call converts anything: its category groups pass through a
 * member extension into WriterStoryGroupModel before WriterCategoryMetaModelMapper builds a
 * WriterCategoryMeta. The class keeps no state besides the service, so its calls need no
 * particular order.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.PagedWriterModel
import com.melnevex.shared.models.comic.ComicCategoryModel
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
import com.melnevex.shared.models.writer.meta.WriterStoryGroupModel
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.flow.writer.domain.WriterCategoryMetaModelMapper
import com.melnevex.tunwalai.android.flow.writer.domain.model.WriterCategoryMeta
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class ComicWriterRepositoryImpl(val writerService: WriterService) : ComicWriterRepository {
    override suspend fun getMyComicList(
        melnevexId: String,
        isEnd: Boolean?,
        cursor: String?
    ): PagedWriterModel<MyComicStoryModel> {
        // isEnd and cursor are forwarded as given, nulls included, so a null cursor reaches the
        // service as null rather than a default.
        return writerService.getMyComicList(
            melnevexId,
            isEnd,
            cursor
        ).data
    }

    override suspend fun getComicMetaData(melnevexId: String): WriterCategoryMeta {
        // The response is unwrapped once and its fields are passed to the mapper by position, so
        // this argument order must match the mapper's parameters: groups, house categories,
        // allowComment, status, reader type.
        val response = writerService.getComicMetaData(melnevexId).data
        return WriterCategoryMetaModelMapper.map(
            response.groups.map { it.toWriterStoryGroupModel() },
            response.houseCategories,
            response.allowComment,
            response.status,
            response.comicReaderType
        )
    }

    override suspend fun createComicStory(melnevexId: String, comicEditorModel: ComicEditorModel): Boolean {
        // Only a Boolean comes back, so any body the service returns for the new story is dropped
        // here.
        return writerService.createComicStory(melnevexId, comicEditorModel).checkSuccessful()
    }

    override suspend fun editComicStory(
        melnevexId: String,
        storyId: String,
        comicEditorModel: ComicEditorModel
    ): Boolean {
        return writerService.editComicStory(melnevexId, storyId, comicEditorModel).checkSuccessful()
    }

    override suspend fun deleteComicStory(deleteComicStoryRequestModel: DeleteComicStoryRequestModel): Boolean {
        // Only melnevexId and storyId are read from the request model; nothing else it carries is
        // sent.
        return writerService.deleteComicStory(
            deleteComicStoryRequestModel.melnevexId,
            deleteComicStoryRequestModel.storyId
        ).checkSuccessful()
    }

    override suspend fun getEditComicDetail(editComicDetailRequestModel: EditComicDetailRequestModel): EditComicDetailResponseModel {
        return writerService.getEditComicDetail(
            editComicDetailRequestModel.melnevexId,
            editComicDetailRequestModel.storyId
        ).data
    }

    /**
     * skip and take are passed through unchanged, with no range check. melnevexId and storyId come
     * from requestModel.
     */
    override suspend fun getEditComicDetailChapter(
        requestModel: EditComicDetailChapterRequestModel,
        skip: Int,
        take: Int
    ): EditComicDetailChapterResponseModel {
        return writerService.getEditComicDetailChapter(requestModel.melnevexId, requestModel.storyId, skip, take).data
    }

    override suspend fun promoteComic(melnevexId: String, storyId: String): Boolean {
        return writerService.promoteComic(melnevexId, storyId).checkSuccessful()
    }

    override suspend fun createComicChapter(
        melnevexId: String,
        storyId: String,
        body: CreateComicChapterBody
    ): PublishComicChapterResponseModel {
        // Named arguments are used because the service calls this parameter melnevexNumericId; the
        // same string id is passed under that name without conversion.
        return writerService.createComicChapter(
            melnevexNumericId = melnevexId,
            storyId = storyId,
            body = body
        ).data
    }

    override suspend fun editComicChapter(
        melnevexId: String,
        chapterId: String,
        body: CreateComicChapterBody
    ): PublishComicChapterResponseModel {
        // Unlike creation, editing targets the chapter by chapterId alone, with no storyId.
        return writerService.editComicChapter(
            melnevexNumericId = melnevexId,
            chapterId = chapterId,
            body = body
        ).data
    }

    override suspend fun getComicChapter(
        melnevexId: String,
        chapterId: String
    ): ComicChapterResponseModel {
        return writerService.getComicChapter(
            melnevexId, chapterId
        ).data
    }

    override suspend fun deleteComicChapter(melnevexId: String, chapterId: String): Boolean {
        return writerService.deleteComicChapter(
            melnevexId, chapterId
        ).checkSuccessful()
    }

    override suspend fun sortComicChapter(
        melnevexId: String,
        storyId: String,
        listChapterId: List<String>
    ): Boolean {
        // listChapterId is forwarded in caller order, so that is the order the service receives;
        // duplicates or missing ids are not checked here.
        return writerService.sortComicChapter(
            melnevexId, storyId, listChapterId
        ).checkSuccessful()
    }

    override suspend fun changeComicChapterStatus(
        melnevexId: String,
        chapterId: String,
        status: Int
    ): Boolean {
        // status is a raw Int passed through with no range check or mapping.
        return writerService.changeComicChapterStatus(melnevexId, chapterId, status).checkSuccessful()
    }

    override suspend fun getComicStoryStat(
        melnevexId: String,
        isEnded: Int?
    ): ComicStoryStatResponseModel {
        // isEnded is an Int? here, while getMyComicList takes a Boolean? isEnd; a null is
        // forwarded unchanged.
        return writerService.getComicStoryStat(melnevexId, isEnded).data
    }

    override suspend fun getDeletedComicIdList(melnevexId: String): List<Int> {
        // Returns just the items list from the response data, dropping any other fields of that
        // payload.
        return writerService.getDeletedComicIdList(melnevexId).data.items
    }

    /**
     * Declared as a member extension, so it can be called only inside this class; it copies id,
     * name and shortName, and any other WriterStoryGroupModel constructor parameters keep their
     * defaults.
     */
    fun ComicCategoryModel.toWriterStoryGroupModel(): WriterStoryGroupModel {
        return WriterStoryGroupModel(this.id, this.name, shortName = this.shortName)
    }
}
