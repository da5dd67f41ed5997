package com.melnevex.tunwalai.android.flow.ai_character_term_and_con

import androidx.fragment.app.FragmentManager

import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationItem

/**
 * Presents [regulationsToShow] through the launcher's presenter factory.
 *
 * Returns `true` when the prompt was started. Returns `false` when the
 * channel has been released instead (state already saved or the presenter
 * failed).
 */
internal class ShowIfNeededBlock(
    private val fragmentManager: FragmentManager,
    private val launcher: AiCharacterTermAndConPromptLauncher,
    private val channelKey: String,
    private val melnevexNumericId: String,
    private val regulationsToShow: List<RegulationItem>,
    private val channel: String,
) {
    operator fun invoke(): Boolean {
        // No dialog transaction can be committed once the FragmentManager has saved its state.
        if (fragmentManager.isStateSaved) {
            // If we cannot proceed, release the channel.
            launcher.releaseChannel(channelKey)
            // No presenter is built on this path.
            return false
        }

        return try {
            // Build the presenter and show the queue
            val presenter = launcher.dialogQueuePresenterFactory(fragmentManager, melnevexNumericId)

            // When marking an item shown, a null item channel falls back to this block's channel,
            // and a null id becomes an empty string.
            presenter.show(
                regulations = regulationsToShow,
                onShown = { shown ->
                    launcher.markAsShown(melnevexNumericId, shown.channel ?: channel, shown.id ?: "")
                },
                onInterrupted = {
                    launcher.releaseChannel(channelKey)
                },
            )

            // true only means the sequence started. A later interruption releases the channel
            // through onInterrupted, not through this result.
            true
        } catch (e: Throwable) {
            // Any failure from the factory or the first dialog commit releases the channel.
            // Failures in later dialogs happen inside callbacks, outside this try.
            launcher.releaseChannel(channelKey)
            false
        }
    }
}
