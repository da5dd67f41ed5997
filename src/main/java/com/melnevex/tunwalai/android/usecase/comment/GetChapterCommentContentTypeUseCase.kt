/*
 * Looks up a chapter's catalog info by a string key on the IO dispatcher and returns only its
 * content type.
 */
package com.melnevex.tunwalai.android.usecase.comment

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.flow.reader.CatalogChapterInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetChapterCommentContentTypeUseCase(
    private val repository: CatalogChapterInfoRepository,
) : UseCase<String, String?>() {

    override suspend fun execute(parameters: String): String? = withContext(Dispatchers.IO) {
        // A null record from the repository yields null here.
        repository.execute(parameters)?.contentType
    }
}
