package com.melnevex.tunwalai.android.usecase.tip.model

/**
 * Only melnevexNumericId is required; cursor defaults to null and take defaults to 20.
 */
public data class GetSentTipsParams(
    public val melnevexNumericId: String,
    public val cursor: String? = null,
    public val take: Int = 20,
) {
    public companion object
}
