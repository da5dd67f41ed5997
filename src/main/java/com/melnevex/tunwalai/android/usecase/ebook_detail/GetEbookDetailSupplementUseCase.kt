/*
 * Builds the supplementary data for an ebook detail view by starting five repository lookups
 * concurrently on the IO dispatcher and joining their results into one EbookDetailSupplement.
 * Callers reach it through the UseCase base type with an EbookDetailSupplementParams. Because each
 * lookup catches its own failure, one failing lookup does not fail the whole result.
 */
package com.melnevex.tunwalai.android.usecase.ebook_detail

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ebook.EbookDetailSupplementRepository
import com.melnevex.tunwalai.android.usecase.ebook_detail.model.EbookDetailSupplement
import com.melnevex.tunwalai.android.usecase.ebook_detail.model.EbookPintoSupplement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class GetEbookDetailSupplementUseCase(
    @JvmField val repository: EbookDetailSupplementRepository,
) : UseCase<EbookDetailSupplementParams, EbookDetailSupplement>() {

    // Each part is loaded in parallel; a failed part falls back to null or an empty default.
    override suspend fun execute(parameters: EbookDetailSupplementParams): EbookDetailSupplement =
        withContext(Dispatchers.IO) {
            // supervisorScope keeps a failing child from cancelling its siblings, and each body
            // also wraps its call in runCatching, so a failure becomes a fallback value instead of
            // an exception at await.
            supervisorScope {
                val priceDeferred = async {
                    // The price lookup needs melnevexId as a string plus ebookId, and a null
                    // result goes into EbookDetailSupplement unchanged.
                    runCatching { repository.getPrice(parameters.melnevexId.toString(), parameters.ebookId) }.getOrNull()
                }
                val ratingDeferred = async {
                    runCatching { repository.getRating(parameters.ebookId) }.getOrNull()
                }
                val relatedDeferred = async {
                    // A storyId of zero or below counts as no story, so storyId 0 yields an empty
                    // list without calling the repository.
                    if (parameters.storyId <= 0) {
                        emptyList()
                    } else {
                        runCatching {
                            repository.getRelated(parameters.storyId, parameters.melnevexId)
                        }.getOrNull() ?: emptyList()
                    }
                }
                // On failure or no answer this yields an empty list and 0 instead of null, so this part is
                // never null.
                val pintoDeferred = async {
                    runCatching { repository.getPinto(parameters.ebookId.toString()) }
                        .getOrNull() ?: EbookPintoSupplement(emptyList(), 0)
                }
                val relatedNovelDeferred = async {
                    // Both conditions must hold before calling: isNovelImport true with storyId 0
                    // still gives null without a call.
                    if (!parameters.isNovelImport || parameters.storyId <= 0) {
                        null
                    } else {
                        runCatching { repository.getRelatedNovel(parameters.storyId.toString()) }.getOrNull()
                    }
                }

                // All five lookups were started before the first await, so total time is about
                // that of the slowest lookup, not their sum.
                EbookDetailSupplement(
                    priceDeferred.await(),
                    ratingDeferred.await(),
                    relatedDeferred.await(),
                    pintoDeferred.await(),
                    relatedNovelDeferred.await(),
                )
            }
        }
}
