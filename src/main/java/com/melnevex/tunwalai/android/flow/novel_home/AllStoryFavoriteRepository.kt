/*
 * Declares favorite-story reads for one member by string type. execute returns LibraryFavModel
 * entries and executeLastFav returns LastReadTimeInfo entries, the same pair of models the
 * bookmarks repository uses for story history.
 */
package com.melnevex.tunwalai.android.flow.novel_home

import com.melnevex.shared.models.v2.library.LastReadTimeInfo
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.common.Result

interface AllStoryFavoriteRepository {

    suspend fun execute(
        melnevexId: String,
        type: String
    ): Result<List<LibraryFavModel>>
    suspend fun executeLastFav(
        melnevexId: String,
        type: String
    ): Result<List<LastReadTimeInfo>>
}
