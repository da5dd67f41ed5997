/*
 * Shows a bottom sheet with the episodes in a grid whose column count comes from the screen width.
 * The list comes from the activity-scoped VideoPlayerViewModel's displayed episode flow, and the
 * total count comes from a fragment argument set by newInstance and is shown in the header.
 * Tapping an episode either tells the hosting VideoPlayerActivity to jump to that position and
 * closes the sheet, or shows a snackbar when the adapter reports it cannot be played. The host
 * passes the current playing position through setCurrentPlayingEpisode, which writes to the same
 * adapter the grid displays.
 */
package com.melnevex.tunwalai.android.flow.video.player.dialog

import androidx.core.view.ViewCompat
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.video.VideoPlayerViewModel
import com.melnevex.tunwalai.android.flow.video.player.VideoPlayerActivity
import com.melnevex.tunwalai.android.flow.video.player.adapter.EpisodeAdapter
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.snackbar
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.GridSpacingItemDecoration
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

@UnstableApi
class EpisodeListBottomSheet : BottomSheetDialogFragment() {

    private lateinit var recyclerView: RecyclerView

    /**
     * activityViewModel shares one instance with the hosting activity, so the sheet reads the same
     * episode state the player uses.
     */
    private val videoPlayerViewModel by activityViewModel<VideoPlayerViewModel>()

    override fun getTheme(): Int = R.style.ThemeOverlay_App_BottomSheetDialog

    companion object {
        /**
         * The count is stored under the key that videoSize reads back, and fragment arguments
         * survive recreation of the fragment.
         */
        fun newInstance(episodeSize: Int) = EpisodeListBottomSheet().apply {
            this.arguments = Bundle().apply { putInt("EPISODE_SIZE", episodeSize) }
        }
    }

    /**
     * Lazy creation lets setCurrentPlayingEpisode run before onViewCreated, and that same adapter
     * is attached to the grid later.
     */
    private val episodeAdapter by lazy {
        EpisodeAdapter(){ position, canPlay ->
            if (canPlay) {
                (activity as? VideoPlayerActivity)?.navigateToEpisodePosition(position)
                // The sheet is dismissed only after a playable episode has been handed to the
                // activity.
                dismiss()
            } else {
                // If the dialog is null, no message is shown.
                dialog?.let { it.snackbar("ไม่สามารถปลดล็อกข้ามตอนได้", 0) }
            }
        }
    }

    fun setCurrentPlayingEpisode( position: Int){
        episodeAdapter.setCurrentPlayingPosition(position)
    }

    /**
     * Falls back to 0 when the fragment has no arguments or the key is missing.
     */
    private val videoSize by lazy { arguments?.getInt("EPISODE_SIZE", 0) ?: 0 }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_episode_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val spacing = resources.getDimensionPixelSize(R.dimen.dp_8)
        // Each column takes one item plus the gap after it.
        val spanCount = calculateSpanCount(requireContext(), resources.getDimensionPixelSize(R.dimen.item_width) + spacing)

        recyclerView = ViewCompat.requireViewById(view, R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
        recyclerView.adapter = episodeAdapter

        val spacingHorizontal = 24
        recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, spacingHorizontal, false))

        val progressBar = ViewCompat.requireViewById<View>(view, com.facebook.R.id.progress_bar)
        val indicatorTitle = ViewCompat.requireViewById<TextView>(view, R.id.indicatorTitle)
        indicatorTitle.text = "ตอนทั้งหมด ($videoSize)"

        // The collection is tied to the view lifecycle and stops at onDestroyView, so it never
        // touches destroyed views.
        viewLifecycleOwner.lifecycleScope.launch {
            videoPlayerViewModel.displayedEpisodeListStateFlow.collect { uiState ->
                when (uiState) {
                    is UIState.Data -> {
                        progressBar.gone()
                        episodeAdapter.submitList(uiState.data)
                    }
                    is UIState.Error -> {
                        // On error only the spinner is hidden, and any list already submitted
                        // stays on screen.
                        progressBar.gone()
                    }
                    // Idle leaves the views as they are.
                    UIState.Idle -> Unit
                    UIState.Loading -> {
                        progressBar.visible()
                    }
                }
            }
        }
    }

    // Number of columns that fit the screen width, at least one
    private fun calculateSpanCount(context: Context, desiredItemWidthPx: Int): Int {
        val screenWidthPx = context.resources.displayMetrics.widthPixels
        // Integer division rounds down. For example, a 1080 px wide screen at density 2.625 with
        // a 48dp item and an 8dp gap (147 px) gives 1080 / 147 = 7 columns. A width narrower than
        // one item gives 0, which is raised to 1. A zero width argument would throw
        // ArithmeticException.
        val spanCount = screenWidthPx / desiredItemWidthPx
        return if (spanCount < 1) 1 else spanCount
    }
}
