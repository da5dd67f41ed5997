package com.melnevex.tunwalai.android.common.domain

import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Base class of a use case observed as a flow: [invoke] emits [Result.Loading], then the value of
 * [execute] as [Result.Success], or what it threw as [Result.Error].
 */
abstract class FlowUseCase<in P, R> {

    operator fun invoke(params: P): Flow<Result<R>> {
        return flow<Result<R>> {
            emit(Result.Loading)
            emit(Result.Success(execute(params)))
        }.catch { throwable ->
            emit(Result.Error(throwable))
        }
    }

    @Throws(RuntimeException::class)
    abstract suspend fun execute(params: P): R
}
