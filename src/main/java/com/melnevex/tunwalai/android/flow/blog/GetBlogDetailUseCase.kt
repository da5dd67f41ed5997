/*
 * Fetches a blog's detail by its id from the repository, then logs that id through the repository
 * and returns the fetched model.
 */
package com.melnevex.tunwalai.android.flow.blog

import com.melnevex.shared.models.BlogDetailModel
import com.melnevex.shared.models.blog.GetBlogDetailRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetBlogDetailUseCase(private val blogRepository: BlogRepository) :
    FlowUseCase<GetBlogDetailRequestModel, BlogDetailModel>() {

    override suspend fun execute(params: GetBlogDetailRequestModel): BlogDetailModel {
        val blogId = params.blogId
        val blogDetailModel = blogRepository.getBlogDetail(blogId)

        // Logging runs only after the fetch returns, so a fetch that throws is never logged.
        blogRepository.logBlogDetail(
            blogId
        )
        return blogDetailModel
    }
}
