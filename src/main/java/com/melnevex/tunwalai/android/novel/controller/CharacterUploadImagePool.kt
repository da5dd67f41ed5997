/*
 * Uploads the local images of a story's character chats in parallel and reports to a listener once
 * every upload has settled. start filters out chats with no local path, runs upload for each one
 * on the IO scheduler and delivers the results on the main scheduler. Each upload writes the new
 * URL back into its CharacterChat and records the URI path in listSuccess or listFail, so callers
 * read those lists in the listener callbacks.
 */
package com.melnevex.tunwalai.android.novel.controller

import android.net.Uri
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.controller.CharacterUploadImageCenter
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.AppConfig
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

class CharacterUploadImagePool(
        private val storyId: Long,
        listData: List<CharacterChat>,
        private val listener: OnFinishTaskListener) {

    private val mListData: List<CharacterChat> = listData

    private var isStarted: Boolean = false
    /**
     * Set by start; upload reads it, so calling upload before start throws for an uninitialized
     * lateinit.
     */
    lateinit var melnevexNumericId: String

    var listFail: MutableList<String> = mutableListOf()
        private set
    var listSuccess: MutableList<String> = mutableListOf()
        private set

    private val compositeDisposable = CompositeDisposable()

    fun start() {
        // Falls back to "0" when no user info is stored; this runs before the started check, so a
        // repeated start call still refreshes the id.
        melnevexNumericId = AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId
                ?: "0"

        if (isStarted) return
        isStarted = true

        // A failed upload becomes false instead of an error, so one failure neither cancels the
        // others nor reaches onFail; onCompleteListener fires after all chats finish, including
        // when none had a local path.
        Flowable.fromIterable(mListData)
                .filter {
                    if (it.localImagePath.isNullOrBlank()) {
                        return@filter false
                    }
                    return@filter true
                }
                .flatMap { item ->
                    upload(item)
                            .onErrorReturnItem(false)
                }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(
                        {

                        },
                        {
                            // Reached only by errors outside individual uploads, since those are
                            // already mapped to false.
                            listener.onFail(this)

                        },
                        {
                            listener.onCompleteListener(this)
                        }
                )
                .also { compositeDisposable.add(it) }
    }

    fun upload(item: CharacterChat): Flowable<Boolean> {
        return Flowable.create({ emitter ->
            if (item.localImagePath.isNullOrBlank()) {
                emitter.onError(Throwable("LocalImagePath is empty."))
                return@create
            }

            val uri = Uri.parse(item.localImagePath)
            CharacterUploadImageCenter(
                    Contextor.getInstance().context,
                    uri,
                    melnevexNumericId,
                    storyId,
                    object : CharacterUploadImageCenter.OnUploadImageListener {
                        override fun onFinish(newUrl: String) {
                            item.imageUrl = newUrl
                            uri.path?.let { listSuccess.add(it) }
                            emitter.onNext(true)
                            emitter.onComplete()
                        }

                        override fun onFail(msg: String?) {
                            uri.path?.let { listFail.add(it) }
                            emitter.onError(Throwable())
                        }
                    }
            ).upload()
        }, BackpressureStrategy.BUFFER)
    }

    interface OnFinishTaskListener {
        fun onCompleteListener(manager: CharacterUploadImagePool)
        fun onFail(manager: CharacterUploadImagePool)
    }
}
