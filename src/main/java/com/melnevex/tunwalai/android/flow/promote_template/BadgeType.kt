package com.melnevex.tunwalai.android.flow.promote_template

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melnevex.tunwalai.android.R

/**
 * The promote badge shown on the template. drawableRes is the icon of the choice chip (none for
 * a plain label), badgeDrawable the icon drawn at the start of the badge itself (0 for none).
 */
enum class BadgeType(
    @StringRes val text: Int,
    @DrawableRes val drawableRes: Int?,
    @DrawableRes val badgeDrawable: Int,
) {
    Nothing(R.string.promote_template_badge_nothing, R.drawable.ic_no_badge_selected, 0),
    Discount(R.string.promote_template_badge_discount, null, R.drawable.ic_badge_discount_flat),
    Free(R.string.promote_template_badge_free, null, R.drawable.ic_badge_free);

    companion object {
        val storyList: List<BadgeType> = listOf(Nothing, Discount, Free)
        val ebookList: List<BadgeType> = listOf(Nothing, Discount, Free)
    }
}
