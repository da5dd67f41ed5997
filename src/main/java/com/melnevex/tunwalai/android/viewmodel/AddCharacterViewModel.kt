/*
 * Holds the characters of one story in the character table of NovelDatabase. A sync call stamps
 * each character with a story id, writes the list through CharacterDao on the IO scheduler, and
 * then runs an optional callback on the main scheduler. Reads come back as LiveData filtered by
 * story id. Pending writes are tracked in a CompositeDisposable that is disposed when the view
 * model is cleared.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.dao.CharacterDao
import com.melnevex.tunwalai.android.database.NovelDatabase
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

@StabilityInferred(parameters = 0)
class AddCharacterViewModel(application: Application) : AndroidViewModel(application) {

    val compositeDisposable = CompositeDisposable()
    val characterDao: CharacterDao = NovelDatabase.getDatabase(application.applicationContext).characterDao()

    /**
     * The callback runs only after addNewCharacters returns without error; the empty error handler
     * means a failed write gives the caller no signal.
     */
    fun syncCharacterStory(storyId: String, characters: List<CharacterChat>, callback: (() -> Unit)?) {
        compositeDisposable.add(
            // Tag every character with the story id before storing them
            Observable.fromCallable { characterDao.addNewCharacters(characters.map { it.apply { this.storyId = storyId } }.toMutableList()) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(
                    { callback?.invoke() },
                    {},
                )
        )
    }

    fun getCharacters(storyId: String): LiveData<MutableList<CharacterChat>> {
        return characterDao.getAllCharactersLiveData(storyId)
    }

    /**
     * Disposing stops pending subscriptions, so no callback reaches a screen that is already gone.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
