/*
 * Takes a list of image URLs and asks the repository to cache each one, running the requests at
 * the same time on the IO dispatcher and returning only after all of them finish.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.repository.TipItemImageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class PreloadTipItemImagesUseCase(
    private val repository: TipItemImageRepository,
) : UseCase<List<String>, Unit>() {
    override suspend fun execute(parameters: List<String>) {
        // Cache every distinct, non-blank image URL in parallel.
        withContext<Unit>(Dispatchers.IO) {
            // Blank entries are dropped before duplicates are removed, so ["a", " ", "a"] starts
            // one request; if any cacheImage call throws, the scope cancels the rest and execute
            // rethrows.
            parameters
                .filter { it.isNotBlank() }
                .distinct()
                .map { imageUrl ->
                    async {
                        repository.cacheImage(imageUrl)
                    }
                }
                .awaitAll()
        }
    }
}
