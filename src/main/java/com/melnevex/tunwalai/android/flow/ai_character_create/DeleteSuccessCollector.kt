/*
 * Turns each delete success into screen cleanup. It resets the three Compose states it is given,
 * sends a tracking event keyed by the character id, and then leaves the activity.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import android.content.res.ColorStateList
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.flow.FlowCollector

/**
 * After a delete both delete sheets close and the typed confirmation is cleared; then the delete
 * is tracked, a success snackbar shown and the activity finished.
 */
internal class DeleteSuccessCollector(
    private val fragment: AiCharacterCreateOrEditFragment,
    private val showDeleteWarningDialog: MutableState<Boolean>,
    private val showDeleteConfirmationSheet: MutableState<Boolean>,
    private val deleteConfirmationText: MutableState<String>,
) : FlowCollector<Unit> {
    /**
     * The emitted Unit carries no data. Only the fact that something was emitted matters.
     */
    override suspend fun emit(value: Unit) {
        // The id is read before any state changes or the activity finishes.
        val characterId = fragment.getCharacterId()
        showDeleteWarningDialog.value = false
        showDeleteConfirmationSheet.value = false
        deleteConfirmationText.value = ""
        // The tracking payload carries only the chatbot id.
        val deletePayload = AmplitudeTrackingController.AmplitudeCreatorProgramDeleteChatbot(
            chatbotId = characterId,
        )
        AmplitudeTrackingController.trackEvent(
            eventName = AmplitudeTrackingController.LiveChatConstants.CREATOR_PROGRAM_DELETE_CHATBOT,
            jsonObject = deletePayload.toJSONObject(),
        )
        // requireActivity throws if the fragment is no longer attached when the success arrives.
        val activity = fragment.requireActivity()
        // The snackbar is attached to the activity's decor view. Its background tint is set in the
        // configure lambda.
        SnackbarUtils.showSnackBarWithIcon(
            activity.window.decorView,
            fragment.getString(R.string.ai_character_detail_delete_success_message),
        ) { it.view.backgroundTintList = ColorStateList.valueOf(Color(0xFF57959E).toArgb()) }
        // The activity finishes straight after the snackbar is shown.
        activity.finish()
    }
}
