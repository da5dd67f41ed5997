/*
 * Fetches tip notes by passing the whole GetTipNotesParams object to the repository on the IO
 * dispatcher, so any filtering or paging it carries is handled there rather than here.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.GetTipNotesParams
import com.melnevex.tunwalai.android.usecase.tip.model.TipNote
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetTipNotesUseCase(
    private val repository: TipRepository,
) : UseCase<GetTipNotesParams, List<TipNote>>() {
    override suspend fun execute(parameters: GetTipNotesParams): List<TipNote> =
        withContext(Dispatchers.IO) {
            repository.getTipNotes(parameters)
        }
}
