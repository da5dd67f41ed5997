/*
 * Lists the choices for the template's information line, each with its chip icon and label. Each
 * story kind gets its own picker list.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melnevex.tunwalai.android.R

/**
 * What the template shows under the title: nothing, the introduction, the story's stats, its
 * rating, or a message the writer types.
 */
enum class InfoType(@DrawableRes val drawableRes: Int, @StringRes val stringRes: Int) {
    /**
     * Uses the same no-selection icon as BadgeType.Nothing.
     */
    Nothing(R.drawable.ic_no_badge_selected, R.string.promote_template_info_nothing),
    Introduction(R.drawable.ic_episode_intro_2024, R.string.promote_template_info_introduction),
    /**
     * The three stat entries share one icon and one label. They differ only in which story kind's
     * list holds them.
     */
    NovelStat(R.drawable.ic_eye_line, R.string.promote_template_info_stat),
    EbookStat(R.drawable.ic_eye_line, R.string.promote_template_info_stat),
    ComicStat(R.drawable.ic_eye_line, R.string.promote_template_info_stat),
    Review(R.drawable.ic_review_star, R.string.promote_template_info_review),
    CustomMessage(R.drawable.ic_outline_message_3, R.string.promote_template_info_custom_message);

    companion object {
        /**
         * Every list starts with Nothing and holds exactly one stat entry, the one that matches
         * its story kind.
         */
        val storyList: List<InfoType> = listOf(Nothing, Introduction, NovelStat, Review, CustomMessage)
        val ebookList: List<InfoType> = listOf(Nothing, Introduction, EbookStat, Review, CustomMessage)
        val comicList: List<InfoType> = listOf(Nothing, Introduction, ComicStat, Review, CustomMessage)
    }
}
