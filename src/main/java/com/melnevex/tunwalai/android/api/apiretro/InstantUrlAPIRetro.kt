package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Reads JSON files of a chat story from the full URLs they are published at: the chat's events
 * and its characters.
 */
interface InstantUrlAPIRetro {

    @GET
    fun getChatInfo(@Url url: String): Single<List<ContentEvent>>

    @GET
    fun getChatInfoSync(@Url url: String): Call<List<ContentEvent>>

    @GET
    fun getCharacterList(@Url url: String): Single<List<CharacterInfo>>

    @GET
    fun getCharacterListSync(@Url url: String): Call<List<CharacterInfo>>
}
