/*
 * Shows a relative or formatted date in a fan board list row. The secondary constructor inflates
 * the narrative row with vertical padding, and bind sets a shared font on the time TextView and
 * fills it from getFormattedPeriod. Today and yesterday map to string resources. Any other date,
 * including one in the future, is printed as a Thai-locale weekday and day-month-year.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Locale
import com.melnevex.shared.models.R as SharedR

@StabilityInferred(parameters = 1)
class FanBoardNarrativeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    constructor(parent: ViewGroup) : this(inflateNarrativeView(parent))

    fun bind(date: LocalDate) {
        itemView.findViewById<TextView>(R.id.tvFanBoardNarrativeTime)?.apply {
            typeface = Typeface.create(ResourcesCompat.getFont(itemView.context, SharedR.font.dbx_hell), Typeface.NORMAL)
            text = getFormattedPeriod(date)
        }
    }

    fun getFormattedPeriod(date: LocalDate): String {
        val now = LocalDate.now()
        val period = Period.between(date, now)
        when {
            // Both checks need zero total months, so a date exactly one month back (a period of 1
            // month, 0 days) skips both and is printed in full.
            period.toTotalMonths() == 0L && period.days == 0 -> {
                return itemView.context.getString(R.string.fanboard_comment_moment)
            }
            period.toTotalMonths() == 0L && period.days == 1 -> {
                return itemView.context.getString(R.string.fanboard_comment_yesterday)
            }
            else -> {
                val pattern = "E dd-MM-yyyy"
                return date.format(
                    DateTimeFormatter.ofPattern(pattern, Locale.forLanguageTag("th"))
                )
            }
        }
    }

    companion object {
        /**
         * Pads only the top and bottom by small_padding, truncating its pixel float to an int.
         * Left and right are set to zero.
         */
        private fun inflateNarrativeView(parent: ViewGroup): View {
            return parent.inflate(R.layout.item_fanboard_narrative)
                .apply {
                    val layoutParams = layoutParams
                    setPadding(0, context.resources.getDimension(R.dimen.small_padding).toInt(), 0, context.resources.getDimension(R.dimen.small_padding).toInt())
                    this.layoutParams = layoutParams
                }
        }
    }
}
