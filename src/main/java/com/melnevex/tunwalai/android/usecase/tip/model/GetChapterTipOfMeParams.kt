/*
 * Pairs a melnevexNumericId with a chapterId as one query input.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

public data class GetChapterTipOfMeParams(
    public val melnevexNumericId: String,
    public val chapterId: String,
)
