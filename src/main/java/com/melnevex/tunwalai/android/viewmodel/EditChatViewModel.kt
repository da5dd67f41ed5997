/*
 * Reads and writes a story's characters, chat chapter info and chat content through three DAOs
 * from NovelDatabase. addChatContent and addChatInfo return a Single that does nothing until the
 * caller subscribes, and it runs on the subscribing thread, so the caller picks the scheduler. The
 * delete methods subscribe themselves on the io scheduler and deliver on the main scheduler. They
 * keep their disposables in compositeDisposable and call the given callback when done. Social
 * comments are stored apart from content events and are keyed by social id, so replacing or
 * deleting chapter content also clears the comments of the socials it holds.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.chatwriter.RoomChatContentEvent
import com.melnevex.shared.models.chatwriter.RoomChatSocialCommentInfo
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.base.BaseAndroidViewModel
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.database.NovelDatabase
import io.reactivex.Observable
import io.reactivex.Single

@StabilityInferred(parameters = 0)
class EditChatViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val characterDao = NovelDatabase.getDatabase(application).characterDao()
    private val storyDao = NovelDatabase.getDatabase(application.applicationContext).storyDao()
    private val chatDao = NovelDatabase.getDatabase(application).chatDao()

    fun getCharacters(storyId: String) = characterDao.getAllCharactersLiveData(storyId)

    /**
     * Replaces the whole stored content of a chapter. An empty list returns at once and leaves the
     * stored content as it is.
     */
    fun addChatContent(chapterId: String, contentEventList: List<ContentEvent>): Single<Unit> {
        if (contentEventList.isEmpty()) {
            return Single.just(Unit)
        }
        return Single.fromCallable {
            val insertSocialCommentList = arrayListOf<RoomChatSocialCommentInfo>()
            val insertRoomChatContentEventList =
                contentEventList.mapIndexed { index, contentEvent ->
                    run {
                        // The list index becomes the stored position, so events [a, b, c] are
                        // saved with 0, 1 and 2.
                        RoomChatContentEvent(chapterId, contentEvent, index.toLong())
                            .also {
                                it.content?.contentSocial?.comments?.let { commentList ->
                                    insertSocialCommentList.addAll(commentList)
                                }
                            }
                    }
                }

            // Drop the stored comments of these socials before inserting the new ones
            val socialIdList = insertSocialCommentList.map { it.socialId }.distinct()
            // Comments with a null socialId clear nothing here but are still inserted below.
            socialIdList.forEach { socialId ->
                if (socialId != null) {
                    chatDao.deleteChatSocialComment(socialId)
                }
            }

            // The deletes run before the inserts so that the new rows are not removed along with
            // the old ones.
            chatDao.deleteChapterContent(chapterId)

            chatDao.insertChatSocialCommentInfo(insertSocialCommentList)
            chatDao.insertChatContent(insertRoomChatContentEventList.toMutableList())
        }
    }

    fun addChatInfo(chapterInfo: ReqUpdateNovelBody): Single<Unit> = Single.fromCallable {
        chatDao.insertChatChapterInfo(chapterInfo)
    }

    fun getChatContent(chapterId: String) = chatDao.getChatContentLiveData(chapterId)

    fun getChatDetail(chapterId: String) = chatDao.getChatChapterInfo(chapterId)

    fun deleteChatChapter(
        chapterId: String,
        callback: (() -> Unit)?
    ) {
        compositeDisposable.add(
            Observable.fromCallable {
                // Social ids are read from the stored content before that content is deleted. A
                // null id is passed on as an empty string.
                chatDao.getChatContent(chapterId).filter { it.socialCommentList != null }
                    .flatMap { it.socialCommentList.orEmpty() }.map { it.socialId }.forEach {
                        chatDao.deleteChatSocialComment(it.orEmpty())
                    }
                chatDao.deleteChapterContent(chapterId)
                chatDao.deleteChapter(chapterId)
            }.subscribeOn(TunwalaiScheduler.ioScheduler()).observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe {
                    // Runs only after the comments, the content and the chapter row have all been
                    // deleted.
                    callback?.invoke()
                }
        )
    }

    fun deleteBubbleContent(
        contentEventList: List<ContentEvent>,
        callback: (() -> Unit)?
    ) {
        compositeDisposable.add(
            Observable.fromIterable(contentEventList).filter { it.eventId != null }
                .flatMap { content ->
                    Observable.fromCallable {
                        // Each event with an eventId is deleted in its own callable. An empty list
                        // completes at once and still runs the callback.
                        chatDao.deleteBubbleContent(content.eventId)
                    }
                }.subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler()).subscribe({
                }, {
                    // A failure is only recorded to Crashlytics, and the callback is then not
                    // invoked.
                    FirebaseCrashlytics.getInstance().recordException(it)
                }, {
                    callback?.invoke()
                })
        )
    }

    fun deleteChapter(chapterId: String, callback: () -> Unit, error: ((Throwable) -> Unit)? = null) {
        // Removes the chapter through storyDao, unlike deleteChatChapter, which uses chatDao.
        // Failures go to the optional error callback.
        compositeDisposable.add(
            Observable.fromCallable { storyDao.deleteChapter(chapterId) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    callback()
                }, {
                    error?.invoke(it)
                })
        )
    }
}
