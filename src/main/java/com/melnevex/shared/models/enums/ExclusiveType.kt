package com.melnevex.shared.models.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melnevex.shared.models.R

/**
 * Each value is the integer code the server sends for a story's exclusivity; drawableRes is the
 * badge shown on covers (none for NoneExclusive).
 */
enum class ExclusiveType(val value: Int, @DrawableRes val drawableRes: Int) {
    NoneExclusive(0, 0),
    ExclusiveTunwalai(1, R.drawable.ic_tun_lable_exclusive1),
    LeadTime15Days(2, R.drawable.ic_tun_lable_exclusive2),
    LeadTime30Days(3, R.drawable.ic_tun_lable_exclusive2);

    /**
     * The lead-time text for this type; null where the screens fall back to their own text.
     */
    @get:StringRes
    val txt: Int?
        get() = when (this) {
            LeadTime15Days -> R.string.lead_time_15_msg_banner
            else -> null
        }
}

/**
 * Any code matching no earlier case, unknown codes included, falls back to LeadTime30Days.
 */
fun getExclusiveType(res: Int): ExclusiveType {
    if (res == ExclusiveType.NoneExclusive.value)
        return ExclusiveType.NoneExclusive
    if (res == ExclusiveType.ExclusiveTunwalai.value)
        return ExclusiveType.ExclusiveTunwalai
    if (res == ExclusiveType.LeadTime15Days.value)
        return ExclusiveType.LeadTime15Days
    return ExclusiveType.LeadTime30Days
}
