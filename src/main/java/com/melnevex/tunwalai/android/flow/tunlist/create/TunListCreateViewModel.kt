/*
 * Wraps the melnevex id and the create model in CreateTunListUseCase.Params and returns the use
 * case's Flow of Result<String>, which SaveTunlistCollector consumes. The ViewModel keeps no
 * state.
 */
package com.melnevex.tunwalai.android.flow.tunlist.create

import androidx.lifecycle.ViewModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

class TunListCreateViewModel(private val createTunListUseCase: CreateTunListUseCase) : ViewModel() {
    fun createTunList(
        melnevexId: String,
        tunListCreateModel: TunlistCreateModel
    ): Flow<Result<String>> {
        return createTunListUseCase.invoke(
            CreateTunListUseCase.Params(
                melnevexId,
                tunListCreateModel
            )
        )
    }
}
