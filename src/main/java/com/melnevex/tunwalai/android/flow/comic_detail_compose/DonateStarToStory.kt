/*
 * Sends a star donation for a story off the main thread and turns the outcome into view-model
 * events. On success it refreshes the balance and shows a thank-you snackbar. A 412 failure
 * prompts a coin top-up, and any other failure shows its message.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowCoinTopUpEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.utils.MainListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

suspend fun ComicDetailComposeViewModel.donateStarToStory(
    melnevexId: String,
    storyId: String,
    balanceStar: Int,
) {
    runCatching {
        // giveStoryStarBlocking blocks on the network, so it runs on the IO dispatcher;
        // runCatching turns any thrown error into the failure branch.
        withContext(Dispatchers.IO) {
            giveStoryStarBlocking(melnevexId, storyId, balanceStar)
        }
    }.onSuccess {
        MainListener.getInstance()?.listener?.refreshBalance()
        _events.emit(
            ComicDetailShowSnackbarEvent(appContext.getString(R.string.msg_thanks_giving_story_star))
        )
    }.onFailure { throwable ->
        // 412: not enough stars, offer a top-up
        val errorCode = (throwable as? TunwalaiErrorException)?.errorInfo?.code
        val httpCode = (throwable as? HttpException)?.code()
        // 412 is matched both as the app's error code and as the raw HTTP status, so either form
        // of the error triggers the top-up.
        if (errorCode == 412 || httpCode == 412) {
            _events.emit(ComicDetailShowCoinTopUpEvent)
        } else {
            _events.emit(ComicDetailShowSnackbarEvent(throwable.localizedMessage ?: "Error"))
        }
    }
}
