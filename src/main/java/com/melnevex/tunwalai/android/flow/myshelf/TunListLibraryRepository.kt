/*
 * Contract for loading a member's tun list library and changing one list's visibility, each
 * returned as a flow of Result states.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import com.melnevex.shared.models.tunlist.TunListLibraryResponseModel
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface TunListLibraryRepository {
    suspend fun getTunListLibrary(melnevexId: String): Flow<Result<List<TunListLibraryResponseModel>>>
    suspend fun changeTunListVisibility(
        melnevexId: String,
        tunlistId: String,
        visibility: TunListVisibility
    ): Flow<Result<Unit>>
}
