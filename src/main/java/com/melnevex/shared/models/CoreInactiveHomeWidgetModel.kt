package com.melnevex.shared.models

/**
 * The home widgets shown to a member whose account is not activated.
 */
data class CoreInactiveHomeWidgetModel(
    override val apiVersion: String,
    override val data: ListCategoryWidgetModel
) : IApiResult<ListCategoryWidgetModel>
