/*
 * Turns stored story info into the upsert request body and normalizes optional fields so that no
 * empty category list or blank image text is sent. map copies most fields directly and hands tag
 * and post-image cleanup to mapTags and normalizePostImage.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel.presentation.mapper

import com.melnevex.shared.models.writer.NovelStoryUpsertRequestModel
import com.melnevex.shared.models.writer.WriterStoryInfo

object NovelStoryUpsertRequestMapper {
    fun map(from: WriterStoryInfo): NovelStoryUpsertRequestModel {
        // categoryIds drops zeros and duplicates and becomes null when nothing is left, so [0, 0]
        // sends null rather than an empty list; synopsis falls back to detail when it is absent,
        // and allowTip defaults to true.
        return NovelStoryUpsertRequestModel(
            groupId = from.groupId,
            categoryIds = from.categoryIds
                ?.filter { it != 0 }
                ?.distinct()
                ?.takeIf { it.isNotEmpty() },
            subject = from.subject,
            synopsis = from.synopsis ?: from.detail,
            segments = from.segments,
            tags = mapTags(from.tags).toMutableList(),
            allowComment = from.allowComment,
            allowTip = from.allowTip ?: true,
            // A story that never set reactions keeps them allowed.
            allowReaction = from.allowReaction ?: true,
            status = from.privateStatus,
            imageUrl = from.imageUrl,
            postImage = normalizePostImage(from.postImage),
            packageDiscount = from.packageDiscount,
            isEnd = from.isEnd,
            warningWords = from.contentWarning,
            isImageAiGenerated = from.isImageAiGenerated,
            illustratorName = from.illustratorName,
        )
    }

    /**
     * Null tags give an empty list; each tag is trimmed and blank ones are dropped, so [" a ", "
     * "] yields ["a"].
     */
    fun mapTags(tags: Array<String>?): List<String> {
        return (tags ?: emptyArray())
            .map { it.trim() }
            .filter { it.isNotBlank() }
    }

    /**
     * Every whitespace character is removed, not only those at the ends, and an empty result
     * becomes null; "a b" becomes "ab" and "  " becomes null.
     */
    fun normalizePostImage(postImage: String?): String? {
        return postImage
            ?.filterNot { it.isWhitespace() }
            ?.takeIf { it.isNotBlank() }
    }
}
