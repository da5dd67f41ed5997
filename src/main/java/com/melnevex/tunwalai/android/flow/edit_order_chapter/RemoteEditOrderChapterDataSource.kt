package com.melnevex.tunwalai.android.flow.edit_order_chapter

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.SortedChapterIdModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.Single

@StabilityInferred(parameters = 1)
class RemoteEditOrderChapterDataSource(private val userStorage: UserStorage) :
    EditOrderChapterDataSource {
    override fun sortChapter(storyId: String, list: SortedChapterIdModel): Single<CoreBooleanModel> {
        val apiService = UserAPI.apiService
        // Without a stored melnevexId no request is made. The returned Single fails instead, which
        // the ViewModel posts as an Error state.
        return userStorage.getMelnevexId()?.let {
            apiService.sortChapter(it, storyId, list)
        } ?: Single.error(TunwalaiErrorException("melnevexId == null"))
    }
}
