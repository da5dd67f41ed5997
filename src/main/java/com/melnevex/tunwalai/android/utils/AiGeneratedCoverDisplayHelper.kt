/*
 * Decides, from a stored user preference and a per-image AI flag, whether a cover shows an AI
 * badge or a covering mask. It also injects a tappable text prompt into mask views so the user can
 * reach the settings screen. Each mask check walks the view tree of the Activity behind the given
 * Context and adds, shows or hides one prompt per mask frame, once right away and again after a
 * post. Tapping a prompt records the visit in SharePrefUtil, rebinds the prompts and opens
 * SettingActivity. The object keeps no display state of its own; that lives in SharePrefUtil.
 */
package com.melnevex.tunwalai.android.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.activity.SettingActivity

object AiGeneratedCoverDisplayHelper {
    /**
     * Tag that marks the injected prompt, so later passes find and reuse it instead of adding
     * another.
     */
    private const val PROMPT_VIEW_TAG = "ai_cover_mask_setting_prompt"

    fun shouldShowAiCover(context: Context): Boolean {
        return SharePrefUtil.isShowAiGeneratedCover(context)
    }

    fun resolveCoverImageSource(context: Context, model: CategorySubWidgetModel?): Any? {
        return resolveCoverImageSource(
            context = context,
            imageUrl = model?.imageUrl,
            isImageAiGenerated = model?.isImageAiGenerated == true
        )
    }

    fun shouldShowAiCoverMask(context: Context, model: CategorySubWidgetModel?): Boolean {
        return shouldShowAiCoverMask(context, model?.isImageAiGenerated == true)
    }

    /**
     * The mask shows only when AI covers are switched off in preferences and the image is AI
     * generated: setting off with an AI image gives true, and setting on gives false. Each call
     * also refreshes the prompts across the current window's decor view, so calling this while
     * binding list items walks the whole view tree every time.
     */
    fun shouldShowAiCoverMask(context: Context, isImageAiGenerated: Boolean): Boolean {
        refreshAiCoverMaskSettingPrompt(context)
        return !shouldShowAiCover(context) && isImageAiGenerated
    }

    fun shouldShowAiBadge(
        context: Context,
        model: CategorySubWidgetModel?,
        hideWhenMaskVisible: Boolean = false
    ): Boolean {
        return shouldShowAiBadge(context, model?.isImageAiGenerated == true, hideWhenMaskVisible)
    }

    fun shouldShowAiBadge(
        context: Context,
        isImageAiGenerated: Boolean,
        hideWhenMaskVisible: Boolean = false
    ): Boolean {
        if (!isImageAiGenerated) {
            return false
        }
        // With hideWhenMaskVisible set, the badge is the inverse of the mask, so an AI image shows
        // either the badge or the mask but not both. This path also triggers the prompt refresh.
        return if (hideWhenMaskVisible) {
            !shouldShowAiCoverMask(context, isImageAiGenerated = true)
        } else {
            true
        }
    }

    /**
     * Returns imageUrl unchanged, so context and the AI flag do not affect the result, and a null
     * URL stays null.
     */
    fun resolveCoverImageSource(
        context: Context,
        imageUrl: String?,
        isImageAiGenerated: Boolean
    ): Any? {
        return imageUrl
    }

    private fun refreshAiCoverMaskSettingPrompt(context: Context) {
        // Does nothing when no Activity or window can be found, for example with an application
        // Context.
        val activity = context.findActivity() ?: return
        val contentView = activity.window?.decorView as? ViewGroup ?: return
        val shouldShowPrompt = !SharePrefUtil.hasEnteredAiCoverVisibilitySetting(context)

        bindPromptRecursively(context, contentView, shouldShowPrompt)
        // The second pass runs after the work already queued on the view's message loop. It
        // reaches masks added after this call and re-reads the preference in case it changed in
        // the meantime.
        contentView.post {
            bindPromptRecursively(
                context,
                contentView,
                !SharePrefUtil.hasEnteredAiCoverVisibilitySetting(context)
            )
        }
    }

    private fun bindPromptRecursively(
        context: Context,
        parent: ViewGroup,
        shouldShowPrompt: Boolean
    ) {
        // Mask ids are checked before descending, so a mask's own child groups are still visited.
        if (parent.id == R.id.vAiCoverMask ||
            parent.id == R.id.vAiCoverMaskSlContinue ||
            parent.id == R.id.vAiCoverMaskPcContinue
        ) {
            bindPromptForMask(context, parent, shouldShowPrompt)
        }

        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            // Only ViewGroups can be masks or hold masks, so leaf views are skipped.
            if (child is ViewGroup) {
                bindPromptRecursively(context, child, shouldShowPrompt)
            }
        }
    }

    private fun bindPromptForMask(
        context: Context,
        maskView: ViewGroup,
        shouldShowPrompt: Boolean
    ) {
        // Masks that are not FrameLayouts get no prompt. The tag lookup also searches the mask's
        // descendants, so repeated calls reuse one prompt rather than stacking new ones.
        val maskFrame = maskView as? FrameLayout ?: return
        val promptView = maskFrame.findViewWithTag<View>(PROMPT_VIEW_TAG) as? TextView
            ?: createPromptView(context).also(maskFrame::addView)

        promptView.visibility = if (shouldShowPrompt) View.VISIBLE else View.GONE
        if (shouldShowPrompt) {
            promptView.setOnClickListener {
                // Order matters: the visit is saved before the refresh so the rebind reads the new
                // value, and only then does the settings screen open.
                SharePrefUtil.setHasEnteredAiCoverVisibilitySetting(context)
                refreshAiCoverMaskSettingPrompt(context)
                openSetting(context)
            }
        } else {
            // Clears the listener so a hidden prompt keeps no click handler that captures the
            // Context.
            promptView.setOnClickListener(null)
        }
    }

    private fun createPromptView(context: Context): TextView {
        return TextView(context).apply {
            tag = PROMPT_VIEW_TAG
            text = "ตั้งค่าการมองเห็น"
            setTextColor(ContextCompat.getColor(context, R.color.colorGray600))
            textSize = 16f
            typeface = ResourcesCompat.getFont(context, R.font.anakotmai_mediime)
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            // Sizes come from dpToPx; at density 3.0, 96dp caps the label at 288px, and longer
            // text ends with an ellipsis on one line.
            maxWidth = context.dpToPx(96)

            val horizontalPadding = context.dpToPx(4)
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Places the prompt at the bottom centre of the mask frame, 8dp above its edge.
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                bottomMargin = context.dpToPx(8)
            }
            isClickable = true
            isFocusable = true
        }
    }

    private fun openSetting(context: Context) {
        val intent = Intent(context, SettingActivity::class.java).apply {
            // Starting an activity from a non-Activity Context requires NEW_TASK, because there is
            // no existing task to start it into.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        context.startActivity(intent)
    }

    private fun Context.findActivity(): Activity? {
        var currentContext: Context? = this
        // Unwraps nested ContextWrappers until an Activity appears; a chain that ends in a plain
        // Context yields null.
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null
    }

    private fun Context.dpToPx(dp: Int): Int {
        // Truncates toward zero: 4dp at density 2.625 gives 10.5, returned as 10px.
        return (dp * resources.displayMetrics.density).toInt()
    }
}
