package com.melnevex.tunwalai.android.flow.home

import com.melnevex.shared.models.CategoryWidgetModel

/**
 * Source of the widget list of one home feed (home, novel, comic or ebook).
 */
interface HomeWidgetRepository {
    suspend fun getWidget(): List<CategoryWidgetModel>
}
