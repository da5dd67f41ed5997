/*
 * A comment-list row: either a header holding a size, or one comment.
 */
package com.melnevex.shared.models

sealed class DefaultCommentTypeModel {
    data class Header(val size: Int) : DefaultCommentTypeModel()
    data class Item(val data: DefaultCommentResponseModel) : DefaultCommentTypeModel()
}
