/*
 * Shows a full-screen dialog where the user picks novels to link to an AI character, using the
 * view model shared with the host activity through Koin. onCreate starts the first load; the
 * Compose content then follows availableNovels and pickerLoading and asks for more pages through
 * onLoadMore. The starting selection is passed in fragment arguments built by newInstance. On
 * confirm, the chosen IDs go to the listener set with setOnSelectionListener, and then the dialog
 * closes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.related_picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.compose.foundation.layout.WindowInsets
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AiCharacterRelatedContentPickerDialogFragment : DialogFragment() {

    private val viewModel: AiCharacterCreateViewModel by sharedViewModel()

    fun interface OnSelectionListener {
        fun onSelection(selectedIds: List<String>)
    }

    /**
     * Kept only in memory, not in the arguments, so after the system recreates the fragment this
     * is null until it is set again, and confirm then just dismisses.
     */
    private var listener: OnSelectionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // Called in onCreate, so the load runs once per fragment instance rather than each time
        // the view is rebuilt.
        viewModel.loadPickerNovels()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val type = AiCharacterRelatedContentType.NOVEL
        // A missing argument gives an empty set, and turning the list into a set drops duplicates,
        // so ["a","a","b"] becomes {a, b}.
        val preselectedIds = (arguments?.getStringArrayList(ARG_PRESELECTED_IDS) ?: emptyList()).toSet()
        return ComposeView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                // Only the top and bottom system-bar insets are used below, and left and right
                // insets are ignored.
                val insets = WindowInsets.systemBars.asPaddingValues()
                // Collection stops while the lifecycle is below STARTED, and each new value
                // recomposes the screen.
                val novels by viewModel.availableNovels.collectAsStateWithLifecycle()
                val isLoading by viewModel.pickerLoading.collectAsStateWithLifecycle()
                
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = insets.calculateTopPadding(), bottom = insets.calculateBottomPadding()),
                    contentAlignment = Alignment.TopStart
                ) {
                    AiCharacterRelatedContentPickerScreen(
                        type = type,
                        novels = novels,
                        preselectedIds = preselectedIds,
                        isLoading = isLoading,
                        onDismiss = { dismiss() },
                        onConfirm = { selectedIds ->
                            listener?.onSelection(selectedIds)
                            dismiss()
                        },
                        onLoadMore = { viewModel.loadMorePickerNovels() }
                    )
                }
            }
        }
    }

    fun setOnSelectionListener(listener: OnSelectionListener) {
        this.listener = listener
    }

    companion object {
        private const val ARG_PRESELECTED_IDS = "ARG_PRESELECTED_IDS"

        fun newInstance(preselectedIds: List<String>): AiCharacterRelatedContentPickerDialogFragment =
            AiCharacterRelatedContentPickerDialogFragment().apply {
                arguments = Bundle().apply {
                    // putStringArrayList takes only an ArrayList, so the list is wrapped in one
                    // first.
                    putStringArrayList(ARG_PRESELECTED_IDS, ArrayList(preselectedIds))
                }
            }
    }
}
