package com.melnevex.tunwalai.android.activity.qoute.data

import kotlinx.parcelize.Parcelize

/**
 * The passages a reader selected, joined into one message, with their story and author.
 */
@Parcelize
data class Quotes(
    val message: String,
    override val storyName: String,
    val authorName: String
) : Quote {
    override val quoteMessage: String
        get() = message

    override val author: String
        get() = authorName
}
