/*
 * Fetches the signed-in writer's story list from the API on the IO scheduler and unwraps it.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.utils.UserInfo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RemoteMyNovelStoryDataSource(
    private val userInfo: UserInfo,
) : MyNovelStoryDataSource {
    override fun getMyNovelStory(): Observable<MutableList<WriterStoryInfo>> =
        UserAPI.getApiService().inquiryWriterStoryList(userInfo.get()?.authorizeModel?.melnevexNumericId ?: "")
            .subscribeOn(Schedulers.io())
            .map {
                // Copies the response items into a new mutable list that belongs to the caller.
                it.data.items.toMutableList()
            }
}
