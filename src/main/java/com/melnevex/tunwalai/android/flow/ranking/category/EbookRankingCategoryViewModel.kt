/*
 * Holds the ebook ranking category list as LiveData. getCategory collects the repository flow in
 * viewModelScope and publishes each Result to category. getRankingCategory records an id and picks
 * the matching entry from whatever list is loaded at that moment.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class EbookRankingCategoryViewModel(private val repository: EbookRankingCategoryRepository) : ViewModel() {

    private val _category = MutableLiveData<Result<List<RankingCategoryNetwork>>>()
    val category: LiveData<Result<List<RankingCategoryNetwork>>> = _category

    /**
     * This value is only read by categoryBind and has no public LiveData.
     */
    private val _categoryId = MutableLiveData<Int>()
    private val _categoryWithId = MutableLiveData<RankingCategoryNetwork>()
    val categoryWithId: LiveData<RankingCategoryNetwork> = _categoryWithId

    fun getRankingCategory(id: Int) {
        _categoryId.value = id
        categoryBind()
    }

    fun getCategory() {
        viewModelScope.launch {
            repository.getCategory().collect { 
                // viewModelScope runs on the main dispatcher, which setting value directly
                // requires.
                _category.value = it
            }
        }
    }

    /**
     * For example, if the loaded list holds ids 3 and 7 and the stored id is 7, the item with id 7
     * is published. With no match or no category value, categoryWithId becomes null. The lookup is
     * not re-run when category later updates.
     */
    fun categoryBind() {
        _categoryWithId.value =
            _category.value?.get()?.firstOrNull { it.id == _categoryId.value }
    }
}
