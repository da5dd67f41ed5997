/*
 * Implements the paragraph comment repository by forwarding each call to one service method and
 * unwrapping the result. Reads return the response's data payload, and the chapter detail payload
 * is mapped to ChapterParagraphTexts. Writes build a request body, run the message through
 * Util.htmlInjection, and turn the service response into a Boolean with checkSuccessful. Between
 * calls the class keeps nothing but the two injected services.
 */
package com.melnevex.tunwalai.android.data.repository.paragraphcomment

import com.melnevex.shared.models.blog.BlogPagingModel
import com.melnevex.shared.models.comment.SubmitCommentRequestBody
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListCommentRequestModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.mapper.toChapterParagraphTexts
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.model.ParagraphCommentReplyResponse
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.model.ParagraphCommentResponse
import com.melnevex.tunwalai.android.kotlin.checkSuccessful
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ChapterParagraphTexts
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.Util

/**
 * Chapter texts and every write go through memberService, with melnevexNumericId passed as
 * the member id (the writes name it accessToken). Comment and reply lists go through catalogService without it.
 */
class ParagraphCommentRepositoryImpl(
    private val catalogService: CatalogV2ApiRetro,
    private val memberService: MemberApiService
) : ParagraphCommentRepository {

    override suspend fun getChapterParagraphTexts(
        melnevexNumericId: String,
        chapterId: String
    ): ChapterParagraphTexts {
        // The chapter detail call returns a value that blockingGet waits on in the calling thread,
        // rather than being suspended on. Its data payload is then converted by the
        // toChapterParagraphTexts mapper.
        return memberService
            .getChapterDetail(
                melnevexNumericId = melnevexNumericId,
                chapterId = chapterId
            )
            .blockingGet()
            .data
            .toChapterParagraphTexts()
    }

    override suspend fun getChapterParagraphComments(
        chapterId: String,
        page: Int,
        take: Int
    ): BlogPagingModel<ParagraphCommentResponse> {
        // This service method is called directly without blocking. Only its data field is
        // returned, and page and take pass through unchanged.
        return catalogService
            .getChapterParagraphComments(
                chapterId = chapterId,
                page = page,
                take = take
            )
            .data
    }

    override suspend fun getParagraphComments(
        chapterId: String,
        paragraphId: String,
        page: Int,
        take: Int
    ): BlogPagingModel<ParagraphCommentResponse> {
        // Same call shape as the chapter-wide listing, with paragraphId added to the request.
        return catalogService
            .getParagraphComments(
                chapterId = chapterId,
                paragraphId = paragraphId,
                page = page,
                take = take
            )
            .data
    }

    override suspend fun getParagraphCommentReplies(
        commentId: String,
        page: Int,
        take: Int
    ): PagedTunListModel<ParagraphCommentReplyResponse> {
        // Replies come back in PagedTunListModel, a different paging type from the BlogPagingModel
        // used by the comment listings.
        return catalogService
            .getParagraphCommentReplies(
                commentId = commentId,
                page = page,
                take = take
            )
            .data
    }

    override suspend fun createParagraphComment(
        melnevexNumericId: String,
        chapterId: String,
        paragraphId: String,
        message: String,
        stickerCode: String?
    ): Boolean {
        // The message is passed through Util.htmlInjection before it goes into the body. chapterId
        // and paragraphId place the comment, and a null stickerCode is sent as is.
        val response = memberService.submitParagraphComment(
            accessToken = melnevexNumericId,
            body = SubmitCommentRequestBody(
                message = Util.htmlInjection(message),
                chapterId = chapterId,
                paragraphId = paragraphId,
                stickerCode = stickerCode
            )
        )
        // The Boolean result is whatever checkSuccessful reports for this response. No exception
        // handling happens here, so anything thrown by the service call reaches the caller.
        return response.checkSuccessful()
    }

    override suspend fun deleteParagraphComment(
        melnevexNumericId: String,
        commentId: String
    ): Boolean {
        // Deletion sends only the member id and the comment id, with no request body.
        val response = memberService.deleteParagraphComment(
            accessToken = melnevexNumericId,
            commentId = commentId
        )
        return response.checkSuccessful()
    }

    override suspend fun createParagraphCommentReply(
        melnevexNumericId: String,
        commentId: String,
        displayName: String,
        message: String,
        stickerCode: String?
    ): Boolean {
        // A reply body carries displayName as commentName and the address from
        // NetworkUtils.getIpAddress, neither of which comment creation sends. The message is run
        // through Util.htmlInjection in the same way as for comments.
        val response = memberService.submitParagraphCommentReply(
            accessToken = melnevexNumericId,
            commentId = commentId,
            body = TunListCommentRequestModel(
                commentName = displayName,
                message = Util.htmlInjection(message),
                commentIp = NetworkUtils.getIpAddress(),
                stickerCode = stickerCode
            )
        )
        return response.checkSuccessful()
    }

    override suspend fun deleteParagraphCommentReply(
        melnevexNumericId: String,
        replyId: String
    ): Boolean {
        // The reply's own id is passed in the service parameter named commentId. So a reply is
        // deleted by its id through deleteParagraphCommentReply, not by its parent comment's id.
        val response = memberService.deleteParagraphCommentReply(
            accessToken = melnevexNumericId,
            commentId = replyId
        )
        return response.checkSuccessful()
    }
}
