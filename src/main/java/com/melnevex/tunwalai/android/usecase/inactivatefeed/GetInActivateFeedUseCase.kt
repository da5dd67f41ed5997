/*
 * Loads the widgets of the inactivate feed: execute takes no input, asks the repository for house
 * feed content using the lowercased app code, and wraps the returned list in an
 * InActivateFeedModel.
 */
package com.melnevex.tunwalai.android.usecase.inactivatefeed

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.house.HouseRepository
import com.melnevex.tunwalai.android.usecase.inactivatefeed.model.InActivateFeedModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetInActivateFeedUseCase(
    private val repository: HouseRepository,
    private val appCode: String
) : UseCase<Unit, InActivateFeedModel>() {

    override suspend fun execute(parameters: Unit): InActivateFeedModel {
        // Runs the repository call on the IO dispatcher and then hands the model back in the
        // caller's context.
        return withContext(Dispatchers.IO) {
            InActivateFeedModel(
                widgets = repository.getHouseFeedContent(
                    appCode.lowercase(), "tunwalai", "inactivate"
                )
            )
        }
    }

    companion object
}
