package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.utils.AppConfig
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Removes the given stories from the signed-in user's favourites. The API removes one story per
 * request (deleteStoryFavorite), so the requests run one after another and the first failure
 * stops the rest.
 */
fun MemberApiService.deleteFavorite(storyIds: List<Int>): Completable {
    val userId = AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId ?: ""
    return Observable.fromIterable(storyIds)
        .concatMapSingle { storyId -> deleteStoryFavorite(userId, storyId.toString()) }
        .ignoreElements()
}
