/*
 * Holds up to three optional filter choices for a ranking screen, renders them as a two-colour
 * summary line, and carries them through a Parcel. The no-argument constructor fills every field
 * from each filter's default(), while the three ranking-type constructors copy an existing filter
 * and null out the choices that type turns off. A null field is left out of the summary and is
 * written to the parcel as an absent flag. writeToParcel and createFromParcel must keep the same
 * field order and layout, and equals and hashCode both cover exactly the three fields.
 */
package com.melnevex.tunwalai.android.flow.ranking.data

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.ranking.comic.ComicRankingType
import com.melnevex.tunwalai.android.flow.ranking.ebook.EBookRankingType
import com.melnevex.tunwalai.android.flow.ranking.novel.NovelRankingType

@StabilityInferred(parameters = 0)
class RankingFilter(
    val endStatus: EndStatusFilter? = null,
    val periodStatus: PeriodFilter? = null,
    val supportStatus: SupportStatusFilter? = null
) : Parcelable {

    /**
     * Builds label-then-value pairs in field order, with labels in black and values in brown, and
     * skips any null field; if all three are null the result is empty.
     */
    fun summary(context: Context): SpannableStringBuilder {
        val black = ContextCompat.getColor(context, R.color.colorTextBlackDayNight)
        val brown = ContextCompat.getColor(context, R.color.colorTextBrown)

        val summaryText = SpannableStringBuilder()
        endStatus?.let {
            // The padding differs per pair: end status gets two leading spaces and one trailing,
            // period one leading and two trailing, support none, so with all three set each gap
            // between pairs is two spaces.
            summaryText.append("  ")
            // start is taken before the append so the span covers only the new text;
            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span's start take its colour, but
            // not text added at its end.
            var start = summaryText.length
            summaryText.append(context.getString(R.string.text_menu_ranking_filter_end_status))
            summaryText.setSpan(ForegroundColorSpan(black), start, summaryText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            start = summaryText.length
            summaryText.append(it.text(context) + " ")
            summaryText.setSpan(ForegroundColorSpan(brown), start, summaryText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        periodStatus?.let {
            summaryText.append(" ")
            var start = summaryText.length
            summaryText.append(context.getString(R.string.text_menu_ranking_filter_period))
            summaryText.setSpan(ForegroundColorSpan(black), start, summaryText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            start = summaryText.length
            // Unlike the other two filters, the period text is produced without a Context.
            summaryText.append(it.text() + "  ")
            summaryText.setSpan(ForegroundColorSpan(brown), start, summaryText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        supportStatus?.let {
            var start = summaryText.length
            summaryText.append(context.getString(R.string.text_menu_ranking_filter_support_status))
            summaryText.setSpan(ForegroundColorSpan(black), start, summaryText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            start = summaryText.length
            summaryText.append(it.text(context))
            summaryText.setSpan(ForegroundColorSpan(brown), start, summaryText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        return summaryText
    }

    /**
     * Used when no earlier choice exists; each field gets its type's default() rather than null.
     */
    constructor() : this(EndStatusFilter.default(), PeriodFilter.default(), SupportStatusFilter.default())

    /**
     * Each field is kept only when the novel type enables it; takeIf on a field that is already
     * null still yields null.
     */
    constructor(type: NovelRankingType, filter: RankingFilter) : this(
        endStatus = filter.endStatus.takeIf { type.endStatusFilterEnabled },
        periodStatus = filter.periodStatus.takeIf { type.periodFilterEnabled },
        supportStatus = filter.supportStatus.takeIf { type.supportStatusFilterEnabled }
    )

    /**
     * E-book rankings never carry end or support status, whatever the source filter holds; only
     * the period survives, and only when enabled.
     */
    constructor(type: EBookRankingType, filter: RankingFilter) : this(
        endStatus = null,
        periodStatus = filter.periodStatus.takeIf { type.periodFilterStatusEnabled },
        supportStatus = null
    )

    /**
     * Unlike the novel case, end status is copied over without checking the type.
     */
    constructor(type: ComicRankingType, filter: RankingFilter) : this(
        endStatus = filter.endStatus,
        periodStatus = filter.periodStatus.takeIf { type.periodFilterEnabled },
        supportStatus = filter.supportStatus.takeIf { type.supportStatusFilterEnabled }
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankingFilter) return false

        if (endStatus != other.endStatus) return false
        if (periodStatus != other.periodStatus) return false
        if (supportStatus != other.supportStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, and the 31 multiplier makes the result depend on field order,
        // matching the fields equals compares.
        var result = endStatus?.hashCode() ?: 0
        result = 31 * result + (periodStatus?.hashCode() ?: 0)
        result = 31 * result + (supportStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RankingFilter(endStatus=$endStatus, periodStatus=$periodStatus, supportStatus=$supportStatus)"
    }

    /**
     * Each field is written as an int flag (1 present, 0 absent), followed by its enum name only
     * when present.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        endStatus?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run { parcel.writeInt(0) }
        periodStatus?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run { parcel.writeInt(0) }
        supportStatus?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run { parcel.writeInt(0) }
    }

    companion object CREATOR : Parcelable.Creator<RankingFilter> {
        override fun createFromParcel(parcel: Parcel): RankingFilter {
            // Reads in the same order as writeToParcel and reads the flag before the name; valueOf
            // throws IllegalArgumentException if a written name no longer matches a constant.
            return RankingFilter(
                endStatus = if (parcel.readInt() == 0) null else EndStatusFilter.valueOf(parcel.readString()!!),
                periodStatus = if (parcel.readInt() == 0) null else PeriodFilter.valueOf(parcel.readString()!!),
                supportStatus = if (parcel.readInt() == 0) null else SupportStatusFilter.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<RankingFilter?> {
            return arrayOfNulls(size)
        }
    }
}
