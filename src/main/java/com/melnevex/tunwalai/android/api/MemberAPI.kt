/*
 * Builds the member service and turns its reading-permission response into a per-chapter access
 * map. provideMemberApiService creates a new service on every call from a context-based
 * bearer-token client and the authority buildAuthority selects; nothing is cached.
 * getReadingAccess is an extension on that service, so callers first obtain a service and then get
 * a Single mapping chapter-id strings to access info.
 */
package com.melnevex.tunwalai.android.api

import android.content.Context
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.utils.AppConfig
import io.reactivex.Single

object MemberAPI {
    fun buildAuthority(): String {
        // Production and staging each have their own host; every other environment maps to
        // development.
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION -> "https://member.service.example/"
            Environment.STAGING -> "https://member-staging.service.example/"
            else -> "https://member-dev.service.example/"
        }
    }

    fun provideMemberApiService(context: Context): MemberApiService{
        return HttpManager.createHttpService(
            OkHttpClientFactory.getBearerTokenOkHttpClient(context), buildAuthority(), MemberApiService::class.java)
    }

    fun MemberApiService.getReadingAccess(
            melnevexId: String,
            storyId: String
    ) : Single<Map<String, ReadingAccessInfo>>{
        // The mapping runs when the Single emits. If data is null, the !! throws, and that
        // exception reaches subscribers as an error on the returned Single.
        return getReadAccessPermission(melnevexId = melnevexId, storyId = storyId).map {
            it.data!!.let { data ->
                val accessMap = hashMapOf<String, ReadingAccessInfo>()
                val permanentAccessChapters = data.permanentAccessChapters
                val tempAccessChapters = data.tempAccessChapters
                // Keys are chapter ids converted with toString, so the permanent and temporary
                // lists put the same chapter under the same string key.
                val permanentAccessPair = permanentAccessChapters.map { chapterId ->
                    chapterId.toString() to ReadingAccessInfo.Permanent(chapterId)
                }
                accessMap.putAll(permanentAccessPair)
                // Only temporary entries with a positive remaining interval are kept. For example,
                // a chapter at 0 seconds is dropped and gets no temporary entry.
                val tempAccessPair = tempAccessChapters
                    .asSequence()
                    .filter { temp ->
                        temp.intervalAvailableUntilSeconds > 0
                    }
                    .map { temp ->
                        temp.chapterId.toString() to ReadingAccessInfo.Temporary(
                            temp.chapterId,
                            temp.intervalAvailableUntilSeconds
                        )
                    }
                // Temporary entries are added after permanent ones. A chapter in both lists
                // therefore ends up as Temporary, replacing its Permanent entry.
                accessMap.putAll(tempAccessPair)
                accessMap
            }
        }
    }
}
