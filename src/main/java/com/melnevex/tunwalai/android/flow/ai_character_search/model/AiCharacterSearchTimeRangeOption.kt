package com.melnevex.tunwalai.android.flow.ai_character_search.model

/**
 * Time range the search results are ranked over; the activity keeps the chosen constant's name across recreation.
 */
enum class AiCharacterSearchTimeRangeOption(val label: String) {
    AllTime("ตลอดกาล"),
    OneDay("1 วัน"),
    SevenDays("7 วัน"),
    ThirtyDays("30 วัน"),
}
