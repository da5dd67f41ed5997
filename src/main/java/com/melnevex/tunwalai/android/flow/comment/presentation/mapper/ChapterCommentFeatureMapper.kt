/*
 * Limits a chapter comment context to what the reader supports: with paragraph features off, the
 * paragraph id and text become null and both paragraph-only flags are forced false.
 */
package com.melnevex.tunwalai.android.flow.comment.presentation.mapper

import com.melnevex.tunwalai.android.contract.CommentType

object ChapterCommentFeatureMapper {

    fun map(
        chapter: CommentType.Chapter,
        supportsParagraphFeatures: Boolean,
    ): CommentType.Chapter {
        // When features are supported, the incoming flags are kept as they are and never switched
        // on.
        return chapter.copy(
            paragraphId = chapter.paragraphId.takeIf { supportsParagraphFeatures },
            paragraphText = chapter.paragraphText.takeIf { supportsParagraphFeatures },
            showHighlightTab = supportsParagraphFeatures && chapter.showHighlightTab,
            allowReaction = supportsParagraphFeatures && chapter.allowReaction,
            supportsParagraphFeatures = supportsParagraphFeatures,
        )
    }
}
