/*
 * Carries the fields for one chapter donation: item id, quantity, message and an anonymity flag.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

public data class DonateToChapterParams(
    public val melnevexNumericId: String,
    public val chapterId: String,
    public val tipItemId: Int,
    public val quantity: Int,
    public val message: String,
    public val isAnonymous: Boolean,
)
