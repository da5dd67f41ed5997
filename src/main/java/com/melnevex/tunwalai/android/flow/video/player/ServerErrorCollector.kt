/*
 * Handles emitted load failures. A not-purchased failure hands off with the episode id, cover
 * image URL and position; any other failure shows a white-text error view whose retry reloads the
 * episode.
 */
package com.melnevex.tunwalai.android.flow.video.player

import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R
import com.melnevex.shared.models.exception.TunwalaiReaderNotPurchaseException
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the server error view for failed loads. A not-purchased error (a Throwable, not an
 * Exception) instead hides that view and goes to the fragment's not-purchased handling.
 */
class ServerErrorCollector(
    private val fragment: VideoPlayerFragment
) : FlowCollector<Throwable> {

    override suspend fun emit(value: Throwable) {
        // Hiding the error layout first keeps an earlier error view from staying up during the
        // not-purchased handling.
        if (value is TunwalaiReaderNotPurchaseException) {
            fragment.binding.layoutServerError.gone()
            fragment.handleNotPurchaseException(
                fragment.episodeId,
                fragment.activityViewModels.coverImageUrl,
                fragment.position
            )
        } else {
            fragment.binding.layoutServerError.visible()
            fragment.binding.viewServerError.textViewDescription.setTextColor(
                ContextCompat.getColor(fragment.requireContext(), R.color.colorTextWhite)
            )
            fragment.binding.viewServerError.buttonRetry.apply {
                // Setting the listener replaces any earlier one, so repeated errors do not stack
                // retries; a tap requests the same episode id again.
                this.setOnClickListener {
                    fragment.viewModel.getVideoContent(fragment.episodeId)
                }
            }
        }
    }
}
