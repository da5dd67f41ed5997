package com.melnevex.tunwalai.android.common.domain

import kotlin.coroutines.cancellation.CancellationException

/**
 * Base class of a one-shot use case: [invoke] runs [execute] and wraps what it returns or throws
 * in a [Result].
 */
abstract class UseCase<in P, out R> {

    suspend operator fun invoke(parameters: P): Result<R> {
        return try {
            Result.Success(execute(parameters))
        } catch (exception: Exception) {
            // Cancellation is rethrown so that cancelling the caller's coroutine is not taken for a failure.
            if (exception is CancellationException) {
                throw exception
            }
            Result.Failure(exception)
        }
    }

    @Throws(RuntimeException::class)
    abstract suspend fun execute(parameters: P): R
}
