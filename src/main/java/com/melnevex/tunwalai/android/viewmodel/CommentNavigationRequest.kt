/*
 * Chapter, optional paragraph and writer details for navigating to comments.
 */
package com.melnevex.tunwalai.android.viewmodel

data class CommentNavigationRequest(
    val chapterId: String,
    val writerMemberId: String?,
    val paragraphId: String? = null,
    val paragraphText: String? = null
)
