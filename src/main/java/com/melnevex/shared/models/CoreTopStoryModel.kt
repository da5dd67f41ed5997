package com.melnevex.shared.models

/**
 * The ebook API's answer with a page of top-selling ebooks.
 */
data class CoreTopStoryModel(
    override val apiVersion: String,
    override val data: BaseListModel<TopStoryModel>
) : IApiResult<BaseListModel<TopStoryModel>>
