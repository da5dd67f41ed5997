package com.melnevex.tunwalai.android.flow.promote_template

/**
 * The template's aspect ratio, as a ConstraintLayout dimensionRatio string (width:height).
 */
enum class Ratio(val ratio: String) {
    Square("1:1"),
    Vertical("4:5"),
    Horizontal("16:9"),
}
