package com.melnevex.tunwalai.android.flow.writer.manage_promotion

import android.content.Context
import com.melnevex.tunwalai.android.R

/**
 * The kind of chapter promotion a writer sets up: a discount on the chapters' price, or making
 * them free for the period.
 */
enum class PromotionType {
    DISCOUNT,
    FREE,
    ;

    /** The name of the promotion kind as the promotion screen shows it. */
    fun text(context: Context): String = context.getString(
        when (this) {
            DISCOUNT -> R.string.promotion_flash_sale
            FREE -> R.string.promotion_free_chapter
        }
    )
}
