/*
 * Supplies fixed sample data for previews of the stats page, in both its unlocked and locked
 * states. One object builds a full content model first, then builds the locked model by reusing
 * that content's labels, overview cards, banner and character cards. A small factory fills in the
 * character cards so that only the per-card values differ.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.preview

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsCharacterCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsMetricCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsMetricIcon
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageContentUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageLockedUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsProgramBannerUiModel

internal object StatsPagePreviewData {
    /**
     * The sample holds four overview cards and five character cards. Cards 3 and 4 are not
     * eligible, show zero revenue and have identical values.
     */
    val content = StatsPageContentUiModel(
        periodRangeLabel = "คำนวณช่วงเวลา 7 วัน : 27 ก.พ. 2026 - 5 มี.ค. 2026",
        lastUpdatedLabel = "อัปเดตล่าสุด : 5 มี.ค. 2026 03:00 น.",
        overviewCards = listOf(
            StatsMetricCardUiModel(StatsMetricIcon.Revenue, "1,950.00"),
            StatsMetricCardUiModel(StatsMetricIcon.Character, "4"),
            StatsMetricCardUiModel(StatsMetricIcon.Message, "2,361"),
            StatsMetricCardUiModel(StatsMetricIcon.User, "74"),
        ),
        programBanner = StatsProgramBannerUiModel(
            title = "รับส่วนแบ่งรายได้ 20% อย่างต่อเนื่อง!",
            description = "แค่คงสถานะตัวละครให้ผ่านเงื่อนไขอยู่เสมอ",
        ),
        characterCards = listOf(
            createCharacter("1", true, "1,247", "43", "1,000.00"),
            createCharacter("2", true, "856", "28", "700.00"),
            createCharacter("3", false, "158", "4", "0.00"),
            createCharacter("4", false, "158", "4", "0.00"),
            createCharacter("5", true, "2,014", "57", "1,250.00"),
        ),
    )
    /**
     * Object properties are initialized in declaration order, so this has to stay below content.
     * Because it reuses the same values, the locked preview shows the same numbers as the unlocked
     * one.
     */
    val locked = StatsPageLockedUiModel(
        periodRangeLabel = content.periodRangeLabel,
        lastUpdatedLabel = content.lastUpdatedLabel,
        previewOverviewCards = content.overviewCards,
        previewProgramBanner = content.programBanner,
        previewCharacterCards = content.characterCards,
    )

    /**
     * Every card gets the same avatar, title and visibility label. The metric values are passed as
     * already formatted strings, so no number formatting happens here.
     */
    fun createCharacter(
        id: String,
        isEligible: Boolean,
        messageValue: String,
        userValue: String,
        revenueValue: String,
    ): StatsCharacterCardUiModel {
        return StatsCharacterCardUiModel(
            id = id,
            avatarUrl = "https://images.unsplash.com/photo-1547425260-76bcadfb4f2c",
            title = "ชื่อตัวละคร",
            visibilityLabel = "สาธารณะ",
            messageValue = messageValue,
            userValue = userValue,
            revenueValue = revenueValue,
            isEligible = isEligible,
        )
    }
}
