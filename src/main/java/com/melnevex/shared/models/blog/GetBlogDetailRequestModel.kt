package com.melnevex.shared.models.blog

/**
 * Asks for one blog post by id.
 */
data class GetBlogDetailRequestModel(
    val blogId: String,
)
