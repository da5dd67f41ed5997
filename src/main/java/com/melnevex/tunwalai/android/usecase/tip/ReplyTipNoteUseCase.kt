/*
 * Sends a reply to a tip note by handing the parameters unchanged to the repository on the IO
 * dispatcher, then returns Unit.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.ReplyTipNoteParams
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReplyTipNoteUseCase(
    private val repository: TipRepository,
) : UseCase<ReplyTipNoteParams, Unit>() {
    override suspend fun execute(parameters: ReplyTipNoteParams) {
        withContext(Dispatchers.IO) {
            // Nothing here catches errors, so any exception from replyTipNote reaches the caller
            // of execute.
            repository.replyTipNote(params = parameters)
        }
    }
}
