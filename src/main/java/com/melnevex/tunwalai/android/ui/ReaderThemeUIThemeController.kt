/*
 * Paints the reader's toolbar, chapter bottom bar and optional page-progress views in the colours
 * of the current reader mode. The two secondary constructors map the novel and comic reader
 * layouts onto one set of views, passing null for views that a layout lacks. refreshModeController
 * reads the mode, picks one text and icon colour and one background, and applies them to every
 * view. The previous and next controls use a grey colour instead while they are disabled. The
 * companion invoke chooses which layout binding to use from the activity's current content.
 */
package com.melnevex.tunwalai.android.ui

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ActivityReaderBinding
import com.melnevex.tunwalai.android.databinding.ComicReaderBinding
import com.melnevex.tunwalai.android.databinding.LayoutChapterBottomBarBinding
import com.melnevex.tunwalai.android.utils.NightModeUtils

class ReaderThemeUIThemeController(
    private val toolbar: View,
    private val txtToolbarTitle: TextView,
    private val imgBack: ImageView,
    private val imgMore: ImageView,
    private val iconAutoPurchase: ImageView,
    private val imgAddToLib: ImageView,
    private val bottomBar: LayoutChapterBottomBarBinding,
    private val imgParagraphReactionToggle: ImageView?,
    private val layoutProgress: View?,
    private val txtProgressPage: TextView?,
    private val txtLastPage: TextView?
) {

    /**
     * This must stay declared above readerMode, because property initialisers run in order and
     * readerMode reads it.
     */
    private val context: Context = toolbar.context

    constructor(binding: ActivityReaderBinding) : this(
        toolbar = binding.toolbar,
        txtToolbarTitle = binding.textViewToolbarTitle,
        imgBack = binding.imageViewBack,
        imgMore = binding.iconMore,
        iconAutoPurchase = binding.iconAutoPurchase,
        imgAddToLib = binding.iconAddToLib,
        bottomBar = binding.layoutChapterBottomBar,
        imgParagraphReactionToggle = binding.iconParagraphReactionToggle,
        layoutProgress = null,
        txtProgressPage = null,
        txtLastPage = null
    )

    constructor(binding: ComicReaderBinding) : this(
        toolbar = binding.toolbar,
        txtToolbarTitle = binding.textViewToolbarTitle,
        imgBack = binding.imageViewBack,
        imgMore = binding.iconMore,
        iconAutoPurchase = binding.iconAutoPurchase,
        imgAddToLib = binding.iconAddToLib,
        bottomBar = binding.layoutChapterBottomBar,
        imgParagraphReactionToggle = null,
        layoutProgress = binding.layoutProgress,
        txtProgressPage = binding.textViewProgressPage,
        txtLastPage = binding.textViewLastPage
    )

    /**
     * Loaded once at construction and reloaded on every refresh; outside code can read it but not
     * set it.
     */
    var readerMode = SharePrefNovelUtils.getReaderMode(context)
        private set

    /**
     * Removes any filter set by setColorFilter so that the tint list alone decides the icon
     * colour.
     */
    private fun setIconTint(imageView: ImageView, @ColorInt color: Int) {
        imageView.clearColorFilter()
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
    }

    fun forceRefresh() {
        refreshModeController(true)
    }

    fun refreshModeController(isForceRefresh: Boolean = false) {
        readerMode = SharePrefNovelUtils.getReaderMode(context)

        // A forced refresh replaces the stored mode with 1 at night and 0 otherwise, so modes 2 to
        // 4 are not applied until a refresh that is not forced.
        if (isForceRefresh) {
            readerMode = if (NightModeUtils.isNightMode()) 1 else 0
        }

        // These defaults cover mode 0 and any value the when below does not match.
        var color = ContextCompat.getColor(context, R.color.colorGrey1)
        var background = Color.WHITE
        when (readerMode) {
            1 -> {
                color = ContextCompat.getColor(context, R.color.colorGrey2)
                background =
                    ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorWindowBackgroundDark)
            }
            // Mode 2 changes only the background and keeps the default grey text and icon colour.
            2 -> {
                background =
                    ContextCompat.getColor(context, R.color.color2EB055)
            }
            3 -> {
                color = ContextCompat.getColor(context, R.color.colorSepia)
                background =
                    ContextCompat.getColor(context, R.color.colorFCF7EB)
            }
            4 -> {
                color = ContextCompat.getColor(context, R.color.colorE4E4C3)
                background =
                    ContextCompat.getColor(context, R.color.color23231F)
            }
        }

        toolbar.setBackgroundColor(background)
        bottomBar.root.setBackgroundColor(background)
        layoutProgress?.setBackgroundColor(background)

        txtToolbarTitle.setTextColor(color)
        bottomBar.textViewChapterBottomComment.setTextColor(color)
        bottomBar.textViewChapterBottomDonate.setTextColor(color)
        bottomBar.textViewChapterBottomAdjust.setTextColor(color)
        txtProgressPage?.setTextColor(color)
        txtLastPage?.setTextColor(color)

        imgBack.setColorFilter(color)
        bottomBar.imageViewAdjust.setColorFilter(color)
        imgMore.setColorFilter(color)
        imgParagraphReactionToggle?.setColorFilter(color)
        bottomBar.imageViewComment.setColorFilter(color)
        bottomBar.imageViewDonate.setColorFilter(color)
        // The "added to library" icon keeps its own colours
        (imgAddToLib.tag as? Int)?.let {
            if (it != R.drawable.ic_added_to_library) {
                imgAddToLib.setColorFilter(color)
            }
        }
        iconAutoPurchase.setColorFilter(color)

        // Enabled state is read only at refresh time, so after previous or next is enabled or
        // disabled, refresh again to update their colour.
        if (bottomBar.clPrevious.isEnabled) {
            bottomBar.textViewPrevious.setTextColor(color)
            setIconTint(
                bottomBar.imageViewPrevious,
                color
            )
        } else {
            val disableColor = ContextCompat.getColor(context, R.color.grey_a0)
            bottomBar.textViewPrevious.setTextColor(disableColor)
            setIconTint(
                bottomBar.imageViewPrevious,
                disableColor
            )
        }

        if (bottomBar.clNext.isEnabled) {
            bottomBar.textViewNext.setTextColor(color)
            setIconTint(
                bottomBar.imageViewNext,
                color
            )
        } else {
            val disableColor = ContextCompat.getColor(context, R.color.grey_a0)
            bottomBar.textViewNext.setTextColor(disableColor)
            setIconTint(
                bottomBar.imageViewNext,
                disableColor
            )
        }
    }

    companion object {
        /**
         * The controller of the reader activity that hosts a reader fragment: the comic reader's
         * layout (it has the progress views) or the novel reader's.
         */
        operator fun invoke(activity: Activity): ReaderThemeUIThemeController {
            // Takes the first child of the content frame, which is the root of the layout passed
            // to setContentView, so it needs that call to have run first.
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
            // Only the comic layout contains layout_progress, so finding it selects the comic
            // binding.
            return if (root.findViewById<View>(R.id.layout_progress) != null) {
                ReaderThemeUIThemeController(ComicReaderBinding.bind(root))
            } else {
                ReaderThemeUIThemeController(ActivityReaderBinding.bind(root))
            }
        }
    }
}
