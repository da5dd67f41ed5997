/*
 * Implements BlogRepository over two services. The list and detail calls go to catalogService and
 * return only the data field of its response. logBlogDetail forwards the id to analyticService and
 * returns nothing.
 */
package com.melnevex.tunwalai.android.flow.blog

import com.melnevex.shared.models.BlogDetailModel
import com.melnevex.shared.models.blog.BlogPagingModel
import com.melnevex.shared.models.blog.BlogsListModel
import com.melnevex.tunwalai.android.api.apiretro.AnalyticApiRetro
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

class BlogRepositoryImpl(
    val catalogService: CatalogV2ApiRetro,
    private val analyticService: AnalyticApiRetro
) : BlogRepository {

    /**
     * take and key are passed through in the same order they arrive.
     */
    override suspend fun getAllReview(take: Int, key: Int): BlogPagingModel<BlogsListModel> =
        catalogService.getBlogs(take, key).data

    override suspend fun getBlogDetail(blogId: String): BlogDetailModel =
        catalogService.getBlogDetail(blogId = blogId).data

    override suspend fun logBlogDetail(blogId: String) {
        analyticService.logBlogDetail(blogId = blogId)
    }

}
