package com.melnevex.tunwalai.android.flow.promote_template

import androidx.annotation.ColorRes
import com.melnevex.tunwalai.android.R

/**
 * The tint of the template's promote badge.
 */
enum class BadgeColor(@ColorRes val resId: Int) {
    Coffee(R.color.colorCoffeePrimary),
    Cherry(R.color.colorCherryPrimary),
    Mint(R.color.colorMintPrimary),
    Sky(R.color.colorSky500),
    Gray(R.color.colorGray900);

    companion object {
        /** The colours in picker order. */
        val list: List<BadgeColor> = values().toList()
    }
}
