/*
 * Holds an integer status and a message returned together as one value.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

public data class CanTipChapter(
    public val status: Int,
    public val message: String,
)
