/*
 * Runs a suspending execute call and returns its value as Success, or any other exception as
 * Failure, so callers get a result instead of an exception.
 */
package com.melnevex.tunwalai.android.common

import java.util.concurrent.CancellationException

/**
 * Base class for defining a use case.
 *
 */
abstract class UseCase<in P, out R> {

    suspend operator fun invoke(parameters: P): ResultWithoutLoading<R> {
        return try {
            ResultWithoutLoading.Success(execute(parameters))
        } catch (exception: Exception) {
            // Cancellation is rethrown so that coroutine cancellation keeps propagating instead of
            // turning into a Failure.
            if (exception is CancellationException) {
                throw exception
            }
            ResultWithoutLoading.Failure(exception)
        }
    }

    @Throws(RuntimeException::class)
    abstract suspend fun execute(parameters: P): R
}
