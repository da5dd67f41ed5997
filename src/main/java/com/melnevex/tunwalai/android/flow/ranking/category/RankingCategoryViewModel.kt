/*
 * Builds the ranking-category screen's state. Creating the view model starts a network refresh
 * through the repository and exposes its category list. A chosen id, fed through switchMap, drives
 * the single selected category.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.RxViewModel

class RankingCategoryViewModel(private val repository: RankingCategoryRepository) : RxViewModel() {
    val categories: LiveData<List<RankingCategoryNetwork>> = repository.getRankingCategoryList()

    private val categoryId = MutableLiveData<Int>()

    /**
     * Each new id reruns the lookup. The result reflects the list at that moment, and a later
     * refresh does not update it.
     */
    val category: LiveData<RankingCategoryNetwork> = categoryId.switchMap { id ->
        repository.getRankingCategory(id)
    }

    fun getRankingCategory(id: Int) {
        // postValue lets this be called off the main thread. If several ids are posted before
        // dispatch, only the last one is looked up.
        categoryId.postValue(id)
    }

    class Factory(private val context: Context) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory only ever yields a RankingCategoryViewModel.
            return RankingCategoryViewModel(
                    RankingCategoryRepository(context, CatalogV2API.apiService, TunwalaiScheduler)
            ) as T
        }
    }
}
