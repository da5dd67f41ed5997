/*
 * Builds the dialog window itself, then fills it with a ComposeView whose content is read from the
 * arguments that newInstance packs. onCreateDialog makes a plain Dialog with a transparent, dimmed
 * window. onCreateView draws TipErrorContent anchored to the bottom. onStart stretches the window
 * over the whole screen with bottom gravity. The message and the reader mode are kept only in the
 * arguments bundle, so the content is rebuilt from there each time the view is created.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.screen

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import com.melnevex.tunwalai.android.flow.tip.ui.TipReaderThemeFactory
import com.melnevex.tunwalai.android.flow.tip.ui.component.TipErrorContent

/**
 * Full-screen dialog that shows a failed tip's message in the reader's theme, opened by
 * TipDialogFragment after it dismisses itself. Its only action closes it.
 */
class TipErrorDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // Dims what lies behind the window to 60%, while the transparent background leaves
                // the panel's own shape visible.
                attributes = attributes?.apply { dimAmount = 0.6f }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment view's lifecycle, so it is disposed when that
            // view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The keys must match the ones put in newInstance.
                val args = requireArguments()
                val theme = TipReaderThemeFactory.current(context, args.getInt("reader_mode"))
                // The panel rounds only its top corners, so it is anchored at the bottom edge.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                    TipErrorContent(
                        message = args.getString("message").orEmpty(),
                        theme = theme,
                        onDone = ::dismiss,
                    )
                }
            }
        }
    }

    /**
     * Stretches the window over the whole screen so that the content's Box can push the panel down
     * to the bottom edge.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
            )
            setGravity(Gravity.BOTTOM)
        }
    }

    companion object {
        /**
         * The reader mode is passed to TipReaderThemeFactory.current in onCreateView to pick the
         * dialog's colours.
         */
        fun newInstance(message: String, readerMode: Int): TipErrorDialogFragment {
            return TipErrorDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("message", message)
                    putInt("reader_mode", readerMode)
                }
            }
        }
    }
}
