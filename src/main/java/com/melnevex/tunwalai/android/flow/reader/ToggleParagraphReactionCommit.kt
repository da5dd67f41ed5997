/*
 * Sends one paragraph reaction toggle to either the add or the delete use case on Dispatchers.IO,
 * after the reader view has already been changed optimistically. If the use case reports success,
 * the expected final count is recorded. If it returns false, throws, or is cancelled, the reaction
 * is restored to its pre-toggle state by calling rememberParagraphReactionDecision and then
 * applyOptimisticParagraphReaction with wasActive. Only the false-result and thrown-error paths
 * publish to _paragraphReactionError. The cancellation path rethrows instead.
 */
package com.melnevex.tunwalai.android.flow.reader

import android.util.Log
import com.melnevex.tunwalai.android.flow.reader.emoji.AddReactionParagraphParams
import com.melnevex.tunwalai.android.flow.reader.emoji.DeleteReactionParagraphParams
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * wasActive and currentCount describe the reaction before this toggle, and shouldAdd picks the use
 * case. The rollback and count paths depend on all three being captured before the optimistic
 * change.
 */
internal suspend fun NovelViewModel.commitParagraphReactionToggle(
        shouldAdd: Boolean,
        requestChapterId: String,
        requestParagraphId: String,
        reactionId: Int,
        requestMelnevexNumericId: String,
        wasActive: Boolean,
        currentCount: Int
    ) {
        try {
                // success is the Boolean returned by whichever use case runs. Only the network or
                // storage call is moved off the caller's dispatcher.
                val success = withContext(Dispatchers.IO) {
                        if (shouldAdd) {
                                addReactionParagraphUseCase.execute(
                                        AddReactionParagraphParams(
                                                melnevexNumericId = requestMelnevexNumericId,
                                                chapterId = requestChapterId,
                                                paragraphId = requestParagraphId,
                                                reactionId = reactionId
                                        )
                                )
                        } else {
                                deleteReactionParagraphUseCase.execute(
                                        DeleteReactionParagraphParams(
                                                melnevexNumericId = requestMelnevexNumericId,
                                                chapterId = requestChapterId,
                                                paragraphId = requestParagraphId,
                                                reactionId = reactionId
                                        )
                                )
                        }
                }

                // Debug trace of every completed commit, whether it succeeded or not.
                Log.d(
                        "ReaderReaction",
                        "reactionCommit action=${if (shouldAdd) "add" else "delete"} paragraphId=$requestParagraphId reactionId=$reactionId success=$success"
                )

                // A false result means the toggle did not take effect, so both the remembered
                // decision and the displayed state go back to wasActive.
                if (!success) {
                        // Roll back the optimistic update
                        rememberParagraphReactionDecision(
                                chapterId = requestChapterId,
                                paragraphId = requestParagraphId,
                                reactionId = reactionId,
                                shouldAdd = wasActive,
                        )
                        applyOptimisticParagraphReaction(
                                paragraphId = requestParagraphId,
                                reactionId = reactionId,
                                active = wasActive,
                        )
                        // No exception exists on this path, so a bare IllegalStateException stands
                        // in as the error event's payload.
                        _paragraphReactionError.setEventValue(IllegalStateException())
                } else {
                    // For example, adding with currentCount 3 gives 4. Deleting with currentCount
                    // 0 gives 0 rather than -1.
                    val finalCount = if (shouldAdd) currentCount + 1 else (currentCount - 1).coerceAtLeast(0)
                    // The expectation is keyed by the numeric id, chapter, paragraph and reaction.
                    // It carries both the direction and the computed count.
                    rememberParagraphReactionCountExpectation(
                        melnevexNumericId = requestMelnevexNumericId,
                        chapterId = requestChapterId,
                        paragraphId = requestParagraphId,
                        reactionId = reactionId,
                        shouldAdd = shouldAdd,
                        finalCount = finalCount,
                    )
                }
        } catch (cancel: CancellationException) {
                // This catch comes before the Throwable catch so that cancellation is not logged
                // as a failure or reported as an error event.
                Log.d(
                        "ReaderReaction",
                        "reactionCommit cancelled action=${if (shouldAdd) "add" else "delete"} paragraphId=$requestParagraphId reactionId=$reactionId"
                )
                // The commit did not finish, so the pre-toggle state is restored here exactly as
                // on failure.
                rememberParagraphReactionDecision(
                        chapterId = requestChapterId,
                        paragraphId = requestParagraphId,
                        reactionId = reactionId,
                        shouldAdd = wasActive,
                )
                applyOptimisticParagraphReaction(
                        paragraphId = requestParagraphId,
                        reactionId = reactionId,
                        active = wasActive,
                )
                // The cancellation is rethrown so the enclosing coroutine still ends as cancelled.
                throw cancel
        } catch (throwable: Throwable) {
                // Any other exception from the use cases or the dispatcher switch ends up here.
                Log.e(
                        "ReaderReaction",
                        "reactionCommit failed action=${if (shouldAdd) "add" else "delete"} paragraphId=$requestParagraphId reactionId=$reactionId",
                        throwable
                )
                rememberParagraphReactionDecision(
                        chapterId = requestChapterId,
                        paragraphId = requestParagraphId,
                        reactionId = reactionId,
                        shouldAdd = wasActive,
                )
                applyOptimisticParagraphReaction(
                        paragraphId = requestParagraphId,
                        reactionId = reactionId,
                        active = wasActive,
                )
                // Unlike the false-result path, the real exception is forwarded to observers.
                _paragraphReactionError.setEventValue(throwable)
        }
}
