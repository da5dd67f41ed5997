/*
 * Defines the figures that the template's stat row can show, each with its own icon and unit
 * label.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melnevex.tunwalai.android.R

/**
 * One figure of the template's stat row: its icon and the unit printed under the number.
 */
enum class StatType(@DrawableRes val drawableRes: Int, @StringRes val unitRes: Int) {
    /**
     * The stat diff callback uses type as a row's identity, so two stats of the same type in one
     * list would look like a single item.
     */
    PageCount(R.drawable.ic_chapter_vector, R.string.promote_template_stat_unit_page),
    ChapterCount(R.drawable.ic_chapter_2_fill_24, R.string.promote_template_stat_unit_chapter),
    DownloadCount(R.drawable.ic_export_download, R.string.promote_template_stat_unit_download),
    /**
     * Uses the same star icon as InfoType.Review.
     */
    ReviewCount(R.drawable.ic_review_star, R.string.promote_template_stat_unit_review),
    /**
     * Uses the same eye icon as the stat choices in InfoType.
     */
    ViewCount(R.drawable.ic_eye_line, R.string.promote_template_stat_unit_view),
    LikeCount(R.drawable.ic_heart_story_gray, R.string.promote_template_stat_unit_like),
    CommentCount(R.drawable.ic_comment_story_gray, R.string.promote_template_stat_unit_comment),
    FavoriteCount(R.drawable.ic_favorite_story_gray, R.string.promote_template_stat_unit_favorite),
}
