/*
 * Builds the reaction strip for a comment in code rather than from a layout. Each reaction becomes
 * a horizontal LinearLayout holding a 20dp SVG icon and a formatted count, and the group is
 * appended to the receiver. Sizes go through Int.dp, which scales by the system display density.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.setSvgUrl
import com.melnevex.tunwalai.android.utils.NumberUtils

import kotlin.math.roundToInt

fun LinearLayout.bindCommentReactions(reactions: List<CommentHighlightReaction>) {
    // Clearing first lets the same layout be rebound without stacking old reactions; an empty list
    // leaves it blank.
    removeAllViews()

    reactions.forEach { reaction ->
        val item = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Every group, including the last one, gets this trailing gap.
                marginEnd = 14.dp()
            }
        }

        AppCompatImageView(item.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setSvgUrl(reaction.iconUrl)
            item.addView(this, LinearLayout.LayoutParams(20.dp(), 20.dp()))
        }

        TextView(item.context).apply {
            // The count is formatted by NumberUtils instead of being shown raw.
            text = NumberUtils.getNumberFormat(reaction.count)
            includeFontPadding = false
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(ContextCompat.getColor(context, R.color.colorTextBlackDayNight))
            typeface = ResourcesCompat.getFont(context, R.font.comment_reaction_view_font_7f090009)
            item.addView(
                this,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = 3.dp()
                }
            )
        }

        addView(item)
    }
}

/**
 * Uses the system display metrics rather than the view's context. For example, 14 at density 2.75
 * gives 38.5, which roundToInt makes 39.
 */
fun Int.dp(): Int {
    return (this * Resources.getSystem().displayMetrics.density).roundToInt()
}
