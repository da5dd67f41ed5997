/*
 * Author display data, where name defaults to a dash and image URLs to null.
 */
package com.melnevex.tunwalai.android.flow.comment.ui.model

data class CommentAuthorUiModel(
    val id: String = "",
    val name: String = "-",
    val imageUrl: String? = null,
    val frameUrl: String? = null,
    val badgeUrl: String? = null,
)
