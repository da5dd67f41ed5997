/*
 * Names the member numeric id and the chapter whose paragraph texts are requested.
 */
package com.melnevex.tunwalai.android.usecase.comment.paragraph.model

public data class GetChapterParagraphTextsParams(
    val melnevexNumericId: String,
    val chapterId: String,
)
