package com.melnevex.tunwalai.android.flow.ai_character_term_and_con

import androidx.fragment.app.FragmentManager
import com.melnevex.tunwalai.android.common.domain.successOr
import com.melnevex.tunwalai.android.domain.usecase.ai_character_term_and_con.GetAiCharacterPendingRegulationsUseCase
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationItem

/**
 * Shows the regulations a user still has to accept for a channel, one dialog after another.
 *
 * Koin keeps one launcher for the whole app, so the state here is shared by every screen: a
 * channel that is already prompting for a user is not prompted again until its queue ends or is
 * interrupted, and a regulation already shown in this process is not queued a second time.
 */
class AiCharacterTermAndConPromptLauncher(
    private val getPendingRegulationsUseCase: GetAiCharacterPendingRegulationsUseCase,
    val dialogQueuePresenterFactory: AiCharacterTermAndConDialogQueuePresenterFactory = PresenterFactory,
) {
    /** Channel keys ("user:channel") whose prompt is running, mapped to the ids not shown yet. */
    private val activeChannels = mutableMapOf<String, MutableSet<String>>()

    /** Keys ("user:channel:id") of the regulations already shown. */
    private val shownRegulations = mutableSetOf<String>()

    /**
     * Fetches the pending regulations of [channel] for [melnevexNumericId] and shows those not
     * shown yet. Returns true when a dialog sequence started; false when nothing was pending, the
     * fetch failed, the channel is already prompting, or the dialogs could not be shown.
     */
    suspend fun showIfNeeded(
        fragmentManager: FragmentManager,
        melnevexNumericId: String,
        channel: String,
    ): Boolean {
        val channelKey = channelKey(melnevexNumericId, channel)
        synchronized(this) {
            if (activeChannels.containsKey(channelKey)) return false
            activeChannels[channelKey] = mutableSetOf()
        }

        val pending: List<RegulationItem> = getPendingRegulationsUseCase(
            GetAiCharacterPendingRegulationsUseCase.Params(
                melnevexNumericId = melnevexNumericId,
                channel = channel,
            ),
        ).successOr(emptyList())

        val regulationsToShow = synchronized(this) {
            pending.filterNot { item ->
                shownRegulations.contains(regulationKey(melnevexNumericId, item.channel ?: channel, item.id.orEmpty()))
            }.also { toShow ->
                activeChannels[channelKey] = toShow.map { it.id.orEmpty() }.toMutableSet()
            }
        }
        if (regulationsToShow.isEmpty()) {
            releaseChannel(channelKey)
            return false
        }

        return ShowIfNeededBlock(
            fragmentManager = fragmentManager,
            launcher = this,
            channelKey = channelKey,
            melnevexNumericId = melnevexNumericId,
            regulationsToShow = regulationsToShow,
            channel = channel,
        )()
    }

    /**
     * Records that the regulation [id] of [channel] was shown to [melnevexNumericId]. Once every
     * regulation of the running prompt is shown, the channel is free again.
     */
    fun markAsShown(melnevexNumericId: String, channel: String, id: String) {
        synchronized(this) {
            shownRegulations.add(regulationKey(melnevexNumericId, channel, id))
            val channelKey = channelKey(melnevexNumericId, channel)
            val remaining = activeChannels[channelKey] ?: return
            remaining.remove(id)
            if (remaining.isEmpty()) activeChannels.remove(channelKey)
        }
    }

    /** Frees [channelKey] so that a later call may prompt for it again. */
    fun releaseChannel(channelKey: String) {
        synchronized(this) {
            activeChannels.remove(channelKey)
        }
    }

    private fun channelKey(melnevexNumericId: String, channel: String): String =
        "$melnevexNumericId:${channel.lowercase()}"

    private fun regulationKey(melnevexNumericId: String, channel: String, id: String): String =
        "${channelKey(melnevexNumericId, channel)}:$id"
}
