/*
 * Wraps a Retrofit service tied to one full URL given at construction. It fetches chat events and
 * character lists from that URL, either through listeners or as raw Calls. Each instance builds
 * its own Retrofit on a client from the factory, using the URL's scheme and host as the base, and
 * passes the stored full URL into every service method. The async methods run on the IO scheduler
 * and deliver on the main scheduler.
 */
package com.melnevex.tunwalai.android.api

import android.net.Uri

import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.api.apiretro.InstantUrlAPIRetro
import com.melnevex.tunwalai.android.api.engine.EngineAPIFactory
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class InstantUrlAPI(private val factory: EngineAPIFactory, url: String) {

    // connect service
    private val service: InstantUrlAPIRetro
    private val baseUrl: String = url

    init {
        val uri = Uri.parse(url)
        service = Retrofit.Builder().baseUrl("${uri.scheme}://${uri.host}").addConverterFactory(GsonConverterFactory.create()).client(factory.buildClient()).addCallAdapterFactory(
            RxJava2CallAdapterFactory.create()
        ).build().create(InstantUrlAPIRetro::class.java)
    }

    fun getChatInfo(listener: IRequestListener<List<ContentEvent>>) {
        service.getChatInfo(baseUrl).subscribeOn(TunwalaiScheduler.ioScheduler()).observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(baseUrl, listener))
    }

    /**
     * Returns the Call without executing it and without schedulers, so the caller must execute or
     * enqueue it and pick the thread.
     */
    fun getChatInfoSync(): Call<List<ContentEvent>> = service.getChatInfoSync(baseUrl)

    fun getCharacterList(listener: IRequestListener<List<CharacterInfo>>) {
        service.getCharacterList(baseUrl).subscribeOn(TunwalaiScheduler.ioScheduler()).observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(baseUrl, listener))
    }

    /**
     * Same contract as getChatInfoSync, for the character list.
     */
    fun getCharacterListSync(): Call<List<CharacterInfo>> = service.getCharacterListSync(baseUrl)
}
