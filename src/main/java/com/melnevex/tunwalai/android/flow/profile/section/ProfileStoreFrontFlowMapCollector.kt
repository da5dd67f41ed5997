/*
 * Converts each store front Result into a UI state, appending a divider entry to non-empty
 * successful lists before conversion; errors and loading pass through with the same meaning.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import kotlinx.coroutines.flow.FlowCollector

class ProfileStoreFrontFlowMapCollector<T>(private val unsafeFlow: FlowCollector<UIState<List<StoreFrontResponseModel>>>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val result = value as Result<List<StoreFrontResponseModel>>
        val homeState = when (result) {
            is Result.Success -> {
                val data = result.data
                // A non-empty store front list gets a trailing divider item
                val newStoriesList = if (data.isNotEmpty()) {
                    // toMutableList copies, so the upstream list is not modified; e.g. 3 items
                    // become 4, the last being a divider-typed StoreFrontResponseModel.
                    data.toMutableList().apply {
                        add(
                            StoreFrontResponseModel(
                                type = StoreFrontResponseModel.StoreFrontType.TypeDivider.id
                            )
                        )
                    }
                } else {
                    // An empty list stays empty, so ProfileMainViewModelDataState can still treat
                    // the section as empty.
                    data
                }
                Result.Success(newStoriesList)
            }
            is Result.Error -> {
                // Keeps the original throwable; only the successful branch alters data.
                Result.Error(result.throwable)
            }
            Result.Loading -> {
                Result.Loading
            }
        }
        unsafeFlow.emit(homeState.toUIState())
    }
}
