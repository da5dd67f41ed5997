package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.domain.Result

/**
 * A success carrying false becomes an error, never Data(false).
 */
fun Result<Boolean>.toBooleanUiState(): UIState<Boolean> = when (this) {
    is Result.Success ->
        if (data) UIState.Data(true) else UIState.Error(IllegalStateException("Comment operation failed"))
    is Result.Failure -> UIState.Error(exception)
}
