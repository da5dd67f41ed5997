package com.melnevex.tunwalai.android.flow.tip.ui.model

/**
 * The pages of the tip flow: first the item picker, then the quantity page.
 */
enum class TipFlowStep {
    ITEM_PICKER,
    QUANTITY,
}
