/*
 * Loads the writer's story list into LiveData for the screen, with each outcome wrapped in State.
 * The init block subscribes to the repository stream, running work on the io scheduler and
 * delivering results on the main thread. getMyNovelStory sets Loading and then triggers the
 * repository. An error ends the Rx subscription, so the next call subscribes again instead of
 * calling execute. The new subscription relies on the repository replaying its last trigger.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.base.BaseAndroidViewModel
import com.melnevex.tunwalai.android.base.State
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class MyNovelStoryViewModel(
    application: Application,
    private val importCountRepository: MyNovelImportCountRepository,
    private val novelStoryRepository: MyNovelStoryRepository
) : BaseAndroidViewModel(application) {

    val hasImportedTransaction = MutableLiveData<Result<Boolean>>()

    val myNovelStory = MutableLiveData<State<List<WriterStoryInfo>>>()

    /**
     * Kept so that getMyNovelStory can tell whether an error has disposed the stream.
     */
    private var myNovelStorySubscription: Disposable? = null

    /**
     * Subscribed for the ViewModel's life, and again by the next getMyNovelStory after an error.
     * Nothing arrives until getMyNovelStory triggers the repository.
     */
    init {
        subscribeMyNovelStory()
    }

    private fun subscribeMyNovelStory() {
        compositeDisposable.add(
            novelStoryRepository.getData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Called on the main thread, so the value can be set directly.
                    myNovelStory.value = State.Success(it)
                }, {
                    // For an HTTP error, the error body is parsed as JSON. A body that is not
                    // valid JSON gives an unknown-server error that carries the status code.
                    val errorException = if (it is HttpException) {
                        val message = it.response()?.errorBody()?.string()
                        val errorInfo = try {
                            ErrorInfo.create(it.code(), JSONObject(message))
                        } catch (ex: JSONException) {
                            ErrorInfo.createUnknownServerError(it.code())
                        }
                        TunwalaiErrorException.create(errorInfo)
                    } else {
                        TunwalaiErrorException.create(
                            ErrorInfo.createDefaultError()
                        )
                    }
                    // After this emission the subscription is over, and no further results arrive
                    // until the stream is subscribed again.
                    myNovelStory.value = State.Error(errorException)
                }).also { myNovelStorySubscription = it }
        )
    }

    fun getMyNovelStory() {
            // Set before the trigger, so observers see Loading before the result.
            myNovelStory.value = State.Loading()
            // An error ended the subscription; a new one gets the repository's replayed trigger.
            if (myNovelStorySubscription?.isDisposed == true) subscribeMyNovelStory() else novelStoryRepository.execute()
    }
}
