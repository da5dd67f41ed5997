/*
 * Keeps the ranking categories in LiveData. The list starts from the copy cached in shared
 * preferences and is replaced when a network fetch succeeds, which also rewrites that cache. A
 * single category is then looked up by id in whatever list is held at the moment of the call.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.common.HasRxScheduler
import com.melnevex.tunwalai.android.utils.SharePrefUtil

class RankingCategoryRepository(
        private val context: Context,
        private val service: CatalogV2ApiRetro,
        private val scheduler: HasRxScheduler
) {
    private val _rankingCategoryList = MutableLiveData<List<RankingCategoryNetwork>>()
    private val _rankingCategory = MutableLiveData<RankingCategoryNetwork>()

    init {
        // Seed the list with the cached categories until the network refresh arrives
        _rankingCategoryList.postValue(SharePrefUtil.getCategoryList(context).data.items)
    }

    val rankingCategoryLiveData: LiveData<List<RankingCategoryNetwork>>
        get() = _rankingCategoryList

    val rankingCategory: LiveData<RankingCategoryNetwork>
        get() = _rankingCategory

    fun getRankingCategoryList(): LiveData<List<RankingCategoryNetwork>> {
        // Each call starts a new request, and the subscription is not kept.
        refreshData()
        return rankingCategoryLiveData
    }

    fun getRankingCategory(id: Int): LiveData<RankingCategoryNetwork> {
        // This is set synchronously, so it must run on the main thread. It gives null when no list
        // has been delivered yet or no id matches. Because init uses postValue, the list may still
        // be empty right after construction.
        _rankingCategory.value = _rankingCategoryList.value?.firstOrNull { it.id == id }
        return rankingCategory
    }

    @SuppressLint("CheckResult")
    fun refreshData() {
        service
                .getCategoryList()
                .subscribeOn(scheduler.ioScheduler())
                .observeOn(scheduler.mainScheduler())
                .subscribe(
                        { response ->
                            SharePrefUtil.setCategoryList(context, response)
                            // A failed fetch reaches the empty error handler, so the cached list
                            // stays in place.
                            _rankingCategoryList.postValue(response.data.items)
                        },
                        {
                        }
                )
    }
}
