/*
 * Pairs a melnevexNumericId with a chapterId as one check's input.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

public data class CheckCanTipChapterParams(
    public val melnevexNumericId: String,
    public val chapterId: String,
)
