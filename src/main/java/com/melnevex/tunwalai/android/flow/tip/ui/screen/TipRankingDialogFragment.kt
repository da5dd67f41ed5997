/*
 * Shows a full-screen dialog with a transparent window that hosts a Compose tip ranking screen for
 * one chapter. Callers go through the companion show(). It flattens the chapter id, reader mode,
 * action-bar flag, user key id and an optional status (with an optional item) into fragment
 * arguments. Lazy properties rebuild those values on first read. The view model loads in
 * onViewCreated for a fresh dialog and again on retry, and its state drives the screen, styled by
 * a theme chosen from the reader mode. Both back and tip clicks close the dialog.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.screen

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.flow.tip.presentation.viewmodel.TipRankingViewModel
import com.melnevex.tunwalai.android.flow.tip.ui.TipReaderThemeFactory
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingItem
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingStatus
import org.koin.androidx.viewmodel.ext.android.viewModel

class TipRankingDialogFragment : DialogFragment() {

    val viewModel: TipRankingViewModel by viewModel()

    /**
     * A missing chapter id becomes an empty string, so load always receives a non-null id.
     */
    val chapterId: String by lazy { requireArguments().getString(ARG_CHAPTER_ID).orEmpty() }
    /**
     * getInt returns 0 when the key is absent.
     */
    private val readerMode: Int by lazy { requireArguments().getInt(ARG_READER_MODE) }
    /**
     * A blank or missing message yields null even if other status keys are set. For example,
     * show() with a null status writes a null message, which orEmpty turns into an empty string,
     * so this property is null.
     */
    val status: UiTipRankingStatus? by lazy {
        val message = requireArguments().getString(ARG_STATUS_MESSAGE).orEmpty()
        if (message.isBlank()) {
            null
        } else {
            UiTipRankingStatus(
                message = message,
                item = if (requireArguments().getBoolean(ARG_STATUS_HAS_ITEM)) {
                    UiTipRankingItem(
                        id = requireArguments().getInt(ARG_STATUS_ITEM_ID),
                        title = requireArguments().getString(ARG_STATUS_ITEM_TITLE).orEmpty(),
                        imageUrl = requireArguments().getString(ARG_STATUS_ITEM_IMAGE_URL).orEmpty(),
                        fallbackEmoji = requireArguments().getString(ARG_STATUS_ITEM_FALLBACK_EMOJI).orEmpty(),
                        quantity = requireArguments().getInt(ARG_STATUS_ITEM_QUANTITY),
                        quantityLabel = requireArguments().getString(ARG_STATUS_ITEM_QUANTITY_LABEL).orEmpty(),
                    )
                } else {
                    null
                },
                isNotAllowed = requireArguments().getBoolean(ARG_STATUS_IS_NOT_ALLOWED),
            )
        }
    }
    /**
     * Falls back to true if the key is missing, although show() always writes it.
     */
    val showTipAction: Boolean by lazy { requireArguments().getBoolean(ARG_SHOW_TIP_ACTION, true) }
    /**
     * Stays null when no key id was given and is passed unchanged to every load call.
     */
    val currentUserKeyId: String? by lazy { requireArguments().getString(ARG_CURRENT_USER_KEY_ID) }

    /**
     * The dialog is given a transparent background so the Compose content draws its own surface.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
            window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the view tree lifecycle, which follows the fragment's
        // view rather than the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // collectAsStateWithLifecycle collects the state only while the lifecycle is at least
            // STARTED.
            val state by viewModel.uiState.collectAsStateWithLifecycle()
            val theme = TipReaderThemeFactory.current(context, readerMode)
            val isDark = TipReaderThemeFactory.isCurrentDark(context, readerMode)
            // Only surface and onSurface come from the reader theme; the other colors keep the
            // Material defaults of the chosen light or dark scheme.
            MaterialTheme(
                colorScheme = if (isDark) {
                    darkColorScheme(
                        surface = Color(theme.backgroundColor),
                        onSurface = Color(theme.textColor),
                    )
                } else {
                    lightColorScheme(
                        surface = Color(theme.backgroundColor),
                        onSurface = Color(theme.textColor),
                    )
                },
            ) {
                TipRankingScreen(
                    uiState = state,
                    theme = theme,
                    showActionBar = showTipAction,
                    onBack = ::dismiss,
                    onTipClick = ::dismiss,
                    onRetry = { viewModel.load(chapterId = chapterId, currentUserKeyId = currentUserKeyId) },
                    status = status,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load is skipped when restoring from saved state, since the fragment-scoped view
        // model keeps its state across configuration changes and a rotation would otherwise
        // reload.
        if (savedInstanceState == null) {
            viewModel.load(chapterId = chapterId, currentUserKeyId = currentUserKeyId)
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here because the dialog's window exists by onStart; MATCH_PARENT on
        // both axes makes it full-screen, and the transparent background is applied again.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }

    companion object {
        fun show(
            manager: FragmentManager,
            chapterId: String,
            readerMode: Int,
            status: UiTipRankingStatus?,
            showTipAction: Boolean,
            currentUserKeyId: String?,
        ) {
            // A second call while a fragment with this tag is present returns without showing a
            // second dialog.
            if (manager.findFragmentByTag(TAG) != null) return
            TipRankingDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CHAPTER_ID, chapterId)
                    putInt(ARG_READER_MODE, readerMode)
                    putBoolean(ARG_SHOW_TIP_ACTION, showTipAction)
                    putString(ARG_CURRENT_USER_KEY_ID, currentUserKeyId)
                    // A null status stores a null message, which the status property reads back as
                    // no status.
                    putString(ARG_STATUS_MESSAGE, status?.message)
                    putBoolean(ARG_STATUS_HAS_ITEM, status?.item != null)
                    // Stores false when the status is null.
                    putBoolean(ARG_STATUS_IS_NOT_ALLOWED, status?.isNotAllowed == true)
                    // Item keys are written only when an item exists, which keeps them consistent
                    // with the has-item flag.
                    status?.item?.let { item ->
                        putInt(ARG_STATUS_ITEM_ID, item.id)
                        putString(ARG_STATUS_ITEM_TITLE, item.title)
                        putString(ARG_STATUS_ITEM_IMAGE_URL, item.imageUrl)
                        putString(ARG_STATUS_ITEM_FALLBACK_EMOJI, item.fallbackEmoji)
                        putInt(ARG_STATUS_ITEM_QUANTITY, item.quantity)
                        putString(ARG_STATUS_ITEM_QUANTITY_LABEL, item.quantityLabel)
                    }
                }
            }.show(manager, TAG)
        }

        /**
         * The same tag serves both the duplicate check and the show transaction.
         */
        private const val TAG = "TipRankingDialogFragment"
        private const val ARG_CHAPTER_ID = "chapter_id"
        private const val ARG_READER_MODE = "reader_mode"
        private const val ARG_SHOW_TIP_ACTION = "show_tip_action"
        private const val ARG_CURRENT_USER_KEY_ID = "current_user_key_id"
        private const val ARG_STATUS_MESSAGE = "status_message"
        private const val ARG_STATUS_HAS_ITEM = "status_has_item"
        private const val ARG_STATUS_ITEM_ID = "status_item_id"
        private const val ARG_STATUS_ITEM_TITLE = "status_item_title"
        private const val ARG_STATUS_ITEM_IMAGE_URL = "status_item_image_url"
        private const val ARG_STATUS_ITEM_FALLBACK_EMOJI = "status_item_fallback_emoji"
        private const val ARG_STATUS_ITEM_QUANTITY = "status_item_quantity"
        private const val ARG_STATUS_ITEM_QUANTITY_LABEL = "status_item_quantity_label"
        private const val ARG_STATUS_IS_NOT_ALLOWED = "status_is_not_allowed"
    }
}
