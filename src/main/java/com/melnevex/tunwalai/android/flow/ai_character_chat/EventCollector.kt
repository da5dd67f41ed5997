/*
 * Routes the view model's event stream into a UiEventCollector. That collector is given the
 * activity, the snackbar host state and the mutable share-preview list, so each event can act on
 * them.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareMessageUiModel

class EventCollector(
  private val activity: AiCharacterChatActivity,
  private val snackbarHostState: SnackbarHostState,
  private val sharePreviewMessages: MutableState<List<AiCharacterChatShareMessageUiModel>?>,
) {

  // Collects view-model events until the coroutine is cancelled; never returns normally.
  suspend fun collect() {
    // A new UiEventCollector is built on each collect call, and events reach it one at a time in
    // the calling coroutine.
    activity.viewModel.events.collect(
      UiEventCollector(
        activity = activity,
        snackbarHostState = snackbarHostState,
        sharePreviewMessages = sharePreviewMessages,
      ),
    )
  }
}
