package com.melnevex.tunwalai.android.flow.home

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

@StabilityInferred(parameters = 0)
class NovelWidgetRepositoryImpl(
    val catalogV2Service: CatalogV2ApiRetro,
) : HomeWidgetRepository {
    /**
     * Returns the items of the novel widget response as received, with no filtering or reordering.
     */
    override suspend fun getWidget(): List<CategoryWidgetModel> {
        val response = catalogV2Service.getNovelWidget()
        return response.data.items
    }
}
