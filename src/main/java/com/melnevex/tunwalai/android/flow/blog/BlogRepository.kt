/*
 * Declares the blog data calls that BlogsPagingSource and the detail code depend on: a paged list
 * fetch, a detail fetch and a log call.
 */
package com.melnevex.tunwalai.android.flow.blog

import com.melnevex.shared.models.BlogDetailModel
import com.melnevex.shared.models.blog.BlogPagingModel
import com.melnevex.shared.models.blog.BlogsListModel

interface BlogRepository {
    suspend fun getAllReview(take: Int, key: Int): BlogPagingModel<BlogsListModel>
    suspend fun getBlogDetail(blogId: String): BlogDetailModel
    suspend fun logBlogDetail(blogId: String)
}
