/*
 * Loads ranking categories from the repository into a LiveData result and resolves a selected id
 * against that loaded list. getCategory collects repository emissions into _category, while
 * getRankingCategory stores the id and runs categoryBind over whatever list is present. Call order
 * matters: binding before any result arrives yields null, and a later result does not rerun the
 * bind.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get
import kotlinx.coroutines.launch

class ComicRankingCategoryViewModel(
    private val repository: ComicRankingCategoryRepository,
) : ViewModel() {
    private val _categoryId = MutableLiveData<Int>()
    private val _categoryWithId = MutableLiveData<RankingCategoryNetwork?>()
    val categoryWithId: LiveData<RankingCategoryNetwork?>
        get() = _categoryWithId
    private val _category = MutableLiveData<Result<List<RankingCategoryNetwork>>>()
    val category: LiveData<Result<List<RankingCategoryNetwork>>>
        get() = _category

    fun getRankingCategory(id: Int) {
        _categoryId.value = id
        categoryBind()
    }

    // JVM name kept apart from the getter of `category`.
    @JvmName("getCategory_2")
    fun getCategory() {
        viewModelScope.launch {
            // Each emitted Result replaces the previous one, and collection lasts until
            // viewModelScope is cancelled.
            repository.getCategory().collect { res -> _category.value = res }
        }
    }

    // Picks the loaded category whose id matches the selected id.
    fun categoryBind() {
        // For loaded ids [3, 7], selecting 7 stores that item and selecting 5 stores null, as does
        // having no loaded value.
        _categoryWithId.value = _category.value?.get()?.firstOrNull { it.id == _categoryId.value }
    }

}
