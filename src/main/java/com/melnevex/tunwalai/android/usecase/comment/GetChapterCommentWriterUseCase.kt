/*
 * Fetches a chapter's catalog info by a string key on the IO dispatcher and returns its writer id
 * as a string, or null when no record comes back.
 */
package com.melnevex.tunwalai.android.usecase.comment

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.flow.reader.CatalogChapterInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetChapterCommentWriterUseCase(
    private val repository: CatalogChapterInfoRepository,
) : UseCase<String, String?>() {

    // Only a positive writer id counts as a known writer.
    override suspend fun execute(parameters: String): String? = withContext(Dispatchers.IO) {
        // A writer id of 0 yields null, while 42 yields "42".
        repository.execute(parameters)?.writerId?.takeIf { it > 0 }?.toString()
    }
}
