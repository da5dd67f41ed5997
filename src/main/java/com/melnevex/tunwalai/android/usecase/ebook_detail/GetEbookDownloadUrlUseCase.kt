/*
 * Returns the String from EbookReaderRepository.getDownloadUrl, running the call on the IO
 * dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.ebook_detail

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ebook.EbookReaderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEbookDownloadUrlUseCase(
    private val repository: EbookReaderRepository,
) : UseCase<EbookReaderParams, String>() {

    override suspend fun execute(parameters: EbookReaderParams): String {
        // The repository call runs on an IO thread while the caller suspends, so a caller on the
        // main dispatcher is not blocked by it.
        return withContext(Dispatchers.IO) {
            repository.getDownloadUrl(
                melnevexId = parameters.melnevexId,
                ebookId = parameters.ebookId,
            )
        }
    }
}
