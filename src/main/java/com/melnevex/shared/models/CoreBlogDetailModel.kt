package com.melnevex.shared.models

/**
 * The catalog API's answer with one blog post.
 */
data class CoreBlogDetailModel(
    override val apiVersion: String,
    override val data: BlogDetailModel
) : IApiResult<BlogDetailModel>
