package com.melnevex.shared.models

/**
 * The catalog API's answer with a page of stories of a category or top chart.
 */
data class CoreCategoryModel(
    override val apiVersion: String,
    override val data: BaseListModel<CategoryModel>
) : IApiResult<BaseListModel<CategoryModel>>
