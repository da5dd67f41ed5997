/*
 * Display rows are either a size-bearing Header or one wrapped comment.
 */
package com.melnevex.shared.models.tunlist

sealed class CommentDisplayModel {
    data class Header(val size: Int) : CommentDisplayModel()
    data class Item(val data: PagedCommentResponseModel) : CommentDisplayModel()
}
