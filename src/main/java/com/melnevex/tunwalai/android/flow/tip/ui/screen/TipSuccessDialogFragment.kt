/*
 * Shows a tip success screen as a full-screen dialog whose Compose content is rebuilt from bundle
 * arguments. newInstance packs one tip item and a quantity into the arguments, and onCreateView
 * reads them back under the same keys. onCreateDialog makes the window background transparent, and
 * onStart stretches the window to fill the screen. The Done action dismisses the dialog.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.screen

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import com.melnevex.tunwalai.android.flow.tip.ui.component.TipSuccessContent
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipItem

/**
 * Full-screen dialog that shows the tip success content.
 *
 * Uses [ComposeView] as its content host.
 */
class TipSuccessDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain Dialog is built here, so the window styling below is the only styling applied;
        // the transparent background lets the Compose content draw the whole visible surface.
        return Dialog(requireContext()).apply {
            window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Dispose composition when the fragment view's lifecycle is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // requireArguments throws if the fragment was created without newInstance. A
                // missing string key becomes an empty string, and a missing int key reads as 0.
                val args = requireArguments()
                // The last two constructor values are not carried in the bundle, so they are
                // always 0 and an empty string here.
                val item = UiTipItem(
                    id = args.getInt("item_id"),
                    title = args.getString("title") ?: "",
                    imageUrl = args.getString("image_url") ?: "",
                    fallbackEmoji = args.getString("emoji") ?: "",
                    0,
                    "",
                )
                val quantity = args.getInt("quantity")
                TipSuccessContent(
                    item = item,
                    count = quantity,
                    onDone = ::dismiss,
                )
            }
        }
    }

    /**
     * The layout is set in onStart because the dialog window exists by then; the size given here
     * makes the dialog cover the full screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    companion object {
        /**
         * These keys must match the ones read in onCreateView, or the screen falls back to
         * defaults.
         */
        fun newInstance(item: UiTipItem, quantity: Int): TipSuccessDialogFragment {
            return TipSuccessDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("item_id", item.id)
                    putString("title", item.title)
                    putString("image_url", item.imageUrl)
                    putString("emoji", item.fallbackEmoji)
                    putInt("quantity", quantity)
                }
            }
        }
    }
}
