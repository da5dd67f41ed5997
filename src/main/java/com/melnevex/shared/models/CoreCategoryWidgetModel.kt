/*
 * Pairs an API version with a category widget list; @Keep stops code shrinkers removing it.
 */
package com.melnevex.shared.models

import androidx.annotation.Keep

@Keep
data class CoreCategoryWidgetModel(
    override val apiVersion: String,
    override val data: ListCategoryWidgetModel
) : IApiResult<ListCategoryWidgetModel>
