/*
 * Builds fixed sample overview sections holding one, two and four profiles, with every image taken
 * from two constant URLs. Each function returns a fresh AiCharacterProfileOverviewSectionUiModel.
 * The larger sets repeat earlier entries, so neither titles nor URLs are unique within a list.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.profile

object AiCharacterProfileOverviewPreviewData {
    /**
     * Used by the single profile and by the first and third entries of the larger sets, so
     * changing it alters all of those items at once.
     */
    private const val DEMO_PROFILE_IMAGE_URL = "https://images.unsplash.com/photo-1589571894960-20bbe2828d0a?auto=format&fit=crop&w=200&q=80"
    /**
     * Used by every entry whose isCharacterRole is false, and by no other entry.
     */
    private const val DEMO_PROFILE_IMAGE_URL_ALT = "https://images.unsplash.com/photo-1529665253569-6d01c0eaf7b6?auto=format&fit=crop&w=200&q=80"

    /**
     * Returns a one-element list whose profile has isCharacterRole true and an unblurred image,
     * the smallest non-empty case.
     */
    fun singleProfile(): AiCharacterProfileOverviewSectionUiModel {
        return AiCharacterProfileOverviewSectionUiModel(
            profiles = listOf(
                AiCharacterProfileOverviewItemUiModel(
                    profileImageUrl = DEMO_PROFILE_IMAGE_URL,
                    title = "เดรก - นักสืบเงา",
                    description = "นักสืบเอกชนผู้มากประสบการณ์ คอยสอดส่องเงามืดของมหานคร",
                    isCharacterRole = true,
                    isImageBlurred = false,
                ),
            ),
        )
    }

    /**
     * Pairs one character-role profile with one that is not, both unblurred, so the list holds
     * each value of isCharacterRole once.
     */
    fun multipleProfiles(): AiCharacterProfileOverviewSectionUiModel {
        return AiCharacterProfileOverviewSectionUiModel(
            profiles = listOf(
                AiCharacterProfileOverviewItemUiModel(
                    profileImageUrl = DEMO_PROFILE_IMAGE_URL,
                    title = "เดรก - นักสืบเงา",
                    description = "นักสืบเอกชนผู้มากประสบการณ์ คอยสอดส่องเงามืดของมหานคร",
                    isCharacterRole = true,
                    isImageBlurred = false,
                ),
                AiCharacterProfileOverviewItemUiModel(
                    profileImageUrl = DEMO_PROFILE_IMAGE_URL_ALT,
                    title = "ธันวา - ติวเตอร์ส่วนตัว",
                    description = "หนุ่มวิศวะสายอบอุ่นพร้อมบทเรียนเฉพาะตัวสำหรับคุณ",
                    isCharacterRole = false,
                    isImageBlurred = false,
                ),
            ),
        )
    }

    /**
     * Extends the two-profile list with copies of both entries. The third differs from the first
     * only in having isImageBlurred set to true, and it is the only blurred item in this file. The
     * fourth is identical to the second, so data class equality treats them as equal.
     */
    fun veryMultipleProfiles(): AiCharacterProfileOverviewSectionUiModel {
        return AiCharacterProfileOverviewSectionUiModel(
            profiles = listOf(
                AiCharacterProfileOverviewItemUiModel(
                    profileImageUrl = DEMO_PROFILE_IMAGE_URL,
                    title = "เดรก - นักสืบเงา",
                    description = "นักสืบเอกชนผู้มากประสบการณ์ คอยสอดส่องเงามืดของมหานคร",
                    isCharacterRole = true,
                    isImageBlurred = false,
                ),
                AiCharacterProfileOverviewItemUiModel(
                    profileImageUrl = DEMO_PROFILE_IMAGE_URL_ALT,
                    title = "ธันวา - ติวเตอร์ส่วนตัว",
                    description = "หนุ่มวิศวะสายอบอุ่นพร้อมบทเรียนเฉพาะตัวสำหรับคุณ",
                    isCharacterRole = false,
                    isImageBlurred = false,
                ),
                AiCharacterProfileOverviewItemUiModel(
                    profileImageUrl = DEMO_PROFILE_IMAGE_URL,
                    title = "เดรก - นักสืบเงา",
                    description = "นักสืบเอกชนผู้มากประสบการณ์ คอยสอดส่องเงามืดของมหานคร",
                    isCharacterRole = true,
                    isImageBlurred = true,
                ),
                AiCharacterProfileOverviewItemUiModel(
                    profileImageUrl = DEMO_PROFILE_IMAGE_URL_ALT,
                    title = "ธันวา - ติวเตอร์ส่วนตัว",
                    description = "หนุ่มวิศวะสายอบอุ่นพร้อมบทเรียนเฉพาะตัวสำหรับคุณ",
                    isCharacterRole = false,
                    isImageBlurred = false,
                ),
            ),
        )
    }
}
