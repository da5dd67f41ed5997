/*
 * Extension helpers that style comment-highlight views: one fills a TextView's background with a
 * solid oval in a given color resource, and the other rebuilds a LinearLayout's children as one
 * text chip per reaction.
 */
@file:JvmName("CommentHighlightAdapterKt")

package com.melnevex.tunwalai.android.flow.comment

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.utils.NumberUtils
import kotlin.math.roundToInt

fun TextView.setOvalBackground(@ColorRes colorRes: Int) {
    val drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(ContextCompat.getColor(context, colorRes))
    }
    background = drawable
}

fun LinearLayout.setReactionChips(reactions: List<CommentHighlightReaction>) {
    // Old chips are cleared first, so a repeat call replaces them rather than appending, and an
    // empty list leaves the layout empty.
    removeAllViews()
    reactions.forEach { reaction ->
        val chip = TextView(context).apply {
            // Chip text is the icon text, a space, then the count as formatted by NumberUtils.
            text = "${reaction.iconText} ${NumberUtils.getNumberFormat(reaction.count)}"
            setTextSize(14f)
            setTextColor(ContextCompat.getColor(context, R.color.colorTextBlackDayNight))
            setPadding(10.dp(), 4.dp(), 10.dp(), 4.dp())
            background = ContextCompat.getDrawable(context, com.melnevex.shared.models.R.drawable.shape_bg_comment_chip)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Every chip, the last one included, gets this 8dp end margin.
                marginEnd = 8.dp()
            }
        }
        addView(chip)
    }
}

// Int.dp() used here is declared once, in CommentReactionView.kt of this package.
