/*
 * Declares the data operations behind the tunlist detail screen: loading its details, stories and
 * member info, reporting it, and saving edits.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import com.melnevex.shared.models.tunlist.TunListDetailModel
import com.melnevex.shared.models.tunlist.TunListMemberInfoResponseModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistEditModel
import kotlinx.coroutines.flow.Flow

/**
 * Detail-screen operations, each keyed by melnevexId plus the tunlist id, with outcomes wrapped in
 * Result inside a Flow.
 */
interface TunListDetailRepository {

    /**
     * isOwner is passed through to the implementation for both the detail load and the story load.
     */
    suspend fun getTunListDetail(
        melnevexId : String,
        id: String,
        isOwner : Boolean
    ): Flow<Result<TunListDetailModel>>

    suspend fun getTunListStory(
        melnevexId : String,
        id: String,
        isOwner : Boolean
    ): Flow<Result<List<TunListStoryResponseModel>>>

    /**
     * reportList holds the chosen report entries as strings; success carries no value.
     */
    suspend fun reportTunList(
        melnevexId : String,
        id: String,
        reportList: List<String>
    ): Flow<Result<Unit>>

    suspend fun getTunListMemberInfo(
        melnevexId : String,
        id: String,
    ): Flow<Result<TunListMemberInfoResponseModel>>

    /**
     * Unlike the other members, this is not suspend, so the Flow can be created outside a
     * coroutine. The edited fields travel in the TunlistEditModel body.
     */
    fun saveTunListDetail(
        melnevexId : String,
        tunlistId: String,
        requestBody : TunlistEditModel
    ): Flow<Result<Boolean>>
}
