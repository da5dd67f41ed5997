/*
 * Shows a full-screen dialog with a startup image chosen by the modal type passed in its
 * arguments. newInstance stores that type by name, and requireModalType reads it back both when
 * the image is set and on each image tap. A fragment built without those arguments therefore fails
 * there. Any tap dismisses the dialog, and only the LoggedIn image also notifies the listener and
 * opens a fixed URL. onStart sizes the content once the dialog window exists: a capped width on
 * large screens, full width otherwise, with a dim behind.
 */
package com.melnevex.tunwalai.android.flow.ai_character_startup_modal

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogAiCharacterStartupModalBinding
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.model.AiCharacterStartupModalUiModel
import kotlin.math.min
import kotlin.math.roundToInt

@StabilityInferred(parameters = 0)
class AiCharacterStartupModalDialogFragment : BaseDialogFragment() {
    /**
     * Assigned in onCreateView; bindListener, setupView and onStart all dereference it, so they
     * must not run before that.
     */
    private lateinit var binding: DialogAiCharacterStartupModalBinding

    /**
     * Optional; when unset, a LoggedIn image tap still opens the URL and dismisses.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override val layoutResId: Int = R.layout.dialog_ai_character_startup_modal

    override fun initialize() = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogAiCharacterStartupModalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun bindListener() {
        binding.root.setOnClickListener {
            // dismissAllowingStateLoss avoids an exception when the tap lands after the fragment's
            // state has been saved.
            dismissAllowingStateLoss()
        }
        binding.imageViewStartupModal.setOnClickListener {
            // The listener is called before the URL is opened. On a LoggedOut image, a tap only
            // dismisses.
            if (requireModalType() == AiCharacterStartupModalUiModel.LoggedIn) {
                listener?.onLoggedInImageClicked()
                openLoggedInTargetUrl()
            }
            dismissAllowingStateLoss()
        }
        binding.imageViewCloseStartupModal.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun setupView() {
        binding.imageViewStartupModal.setImageResource(resolveImageRes())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A transparent window background leaves only the layout's own views drawn over the
            // dim.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onStart() {
        super.onStart()
        // The cast requires the container's parent to be a FrameLayout; any other parent throws
        // ClassCastException here.
        val containerLayoutParams = binding.containerStartupModal.layoutParams as FrameLayout.LayoutParams
        containerLayoutParams.width = resolveModalWidth()
        binding.containerStartupModal.layoutParams = containerLayoutParams
        // The window is stretched to the whole screen and dimmed at half strength, so the dialog's
        // root view covers the area whose taps dismiss it.
        dialog?.window?.apply {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                dimAmount = 0.5f
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
        }
    }

    override val isFullScreenDialog: Boolean = true

    /**
     * The width is capped only when the smallest width is at least 600dp. Example at density 2.0:
     * the margin is 48px and the cap is 1040px. With widthPixels 1000, min(1040, 1000 - 96) gives
     * 904px.
     */
    private fun resolveModalWidth(): Int {
        val smallestScreenWidthDp = resources.configuration.smallestScreenWidthDp
        return if (smallestScreenWidthDp >= 600) {
            val density = resources.displayMetrics.density
            val horizontalMargin = (24f * density).roundToInt()
            min(
                (520f * density).roundToInt(),
                resources.displayMetrics.widthPixels - horizontalMargin * 2,
            )
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    private fun resolveImageRes(): Int {
        return when (requireModalType()) {
            AiCharacterStartupModalUiModel.LoggedOut -> R.drawable.bg_ai_character_startup_logged_out
            AiCharacterStartupModalUiModel.LoggedIn -> R.drawable.bg_ai_character_startup_logged_in
        }
    }

    private fun openLoggedInTargetUrl() {
        // runCatching discards any failure to start the activity, such as no app handling the URL,
        // so the tap still just dismisses.
        runCatching {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(LOGGED_IN_TARGET_URL)),
            )
        }
    }

    private fun requireModalType(): AiCharacterStartupModalUiModel {
        // A missing argument throws IllegalStateException, and a name that is not one of the
        // enum's entries makes valueOf throw IllegalArgumentException.
        val rawType = requireArguments().getString(ARG_MODAL_TYPE)
            ?: error("Startup modal type is required")
        return AiCharacterStartupModalUiModel.valueOf(rawType)
    }

    interface Listener {
        fun onLoggedInImageClicked()
    }

    companion object {
        private const val ARG_MODAL_TYPE = "key_modal_type"
        private const val LOGGED_IN_TARGET_URL = "https://community.example/invite"

        /**
         * The type is stored by its enum name so that valueOf can restore it. Setting isCancelable
         * lets back presses and outside touches dismiss the dialog.
         */
        fun newInstance(modal: AiCharacterStartupModalUiModel): AiCharacterStartupModalDialogFragment {
            return AiCharacterStartupModalDialogFragment().apply {
                arguments = bundleOf(
                    ARG_MODAL_TYPE to modal.name,
                )
                isCancelable = true
            }
        }
    }
}
