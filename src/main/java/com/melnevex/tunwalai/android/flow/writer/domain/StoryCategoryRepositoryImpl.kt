/*
 * Fetches the category list for an account and type from WriterService and returns the items
 * inside the response's data wrapper, retrying once on IOException.
 */
package com.melnevex.tunwalai.android.flow.writer.domain

import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.tunwalai.android.api.apiretro.WriterService

import java.io.IOException

import kotlinx.coroutines.delay

class StoryCategoryRepositoryImpl(
    private val writerService: WriterService,
) : StoryCategoryRepository {
    override suspend fun getStoryCategory(
        melnevexId: String,
        type: String,
    ): List<WriterStoryCategoryModel> {
        var lastError: Throwable? = null
        // Network failures are retried once after a short pause; other errors are rethrown at once.
        repeat(2) { attempt ->
            try {
                // This return leaves getStoryCategory directly from inside the lambda, which
                // Kotlin allows because repeat is inline.
                return writerService.getStoryCategoryList(
                    melnevexNumericId = melnevexId,
                    type = type,
                ).data.items
            } catch (throwable: Throwable) {
                lastError = throwable
                // On attempt 0, an IOException waits 300 ms and loops; on attempt 1 the same error
                // is rethrown, so at most two requests go out.
                val isLastAttempt = attempt == 1
                if (throwable is IOException && !isLastAttempt) {
                    delay(300L)
                } else {
                    throw throwable
                }
            }
        }
        throw lastError ?: IllegalStateException("Failed to load writer categories")
    }

    companion object
}
