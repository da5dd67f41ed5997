/*
 * Builds fixed create-screen models for previews: a fully filled one, one that uses only
 * constructor defaults, and one that sets just the loading flag. Each call returns a new instance
 * and reads nothing from outside, so previews can show the filled, empty and loading states
 * independently.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.previews

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterStatus
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterTagUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterUserRoleUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentType

object AiCharacterCreatePreviewProvider {

    /**
     * Tag ids run from "1" to "5" and role ids are "1" and "2", so ids are unique within each
     * list. The related novel uses the NOVEL type, the same prefix label and the same ic_book
     * drawable that ProfileStoryInfoToUiModelMapper sets on every item, so this preview matches
     * mapped data. The roles leave isOverriddenUserName at its default.
     */
    fun createDefaultUiModel(): AiCharacterCreateUiModel {
        // Fills every section, with several tags, two user roles and one related item, so previews
        // show the form fully populated, with PUBLIC status.
        return AiCharacterCreateUiModel(
            name = "Taleview",
            tagline = "Story is...",
            bio = "ข้อมูลตัวละครจาก section 1...",
            imageUrl = "https://picsum.photos/200",
            backgroundImageUrl = "https://picsum.photos/201",
            description = "คำอธิบายตัวละคร เช่น เพศ อายุ ประวัติ...",
            greeting = "สวัสดีครับ...",
            roleName = "เด็กหนุ่มวัยรุ่น",
            roleDescription = "รายละเอียดบทบาทตัวละคร สำหรับใช้ในนิยายและบทสนทนา",
            status = AiCharacterStatus.PUBLIC,
            tags = listOf(
                AiCharacterTagUiModel(
                    id = "1",
                    name = "AI Character",
                    value = "ai_character"
                ),
                AiCharacterTagUiModel(
                    id = "2",
                    name = "อัจฉริยะ",
                    value = "genius"
                ),
                AiCharacterTagUiModel(
                    id = "3",
                    name = "นิยาย",
                    value = "novel"
                ),
                AiCharacterTagUiModel(
                    id = "4",
                    name = "แฟนตาซี",
                    value = "fantasy"
                ),
                AiCharacterTagUiModel(
                    id = "5",
                    name = "โรแมนติก",
                    value = "romance"
                ),
            ),
            defaultUserRoles = listOf(
                AiCharacterUserRoleUiModel(
                    id = "1",
                    name = "ไค",
                    description = "ไค เด็กหนุ่ม ม.ปลาย ที่มีความสามารถพิเศษ",
                    imageUrl = "https://picsum.photos/200",
                ),
                AiCharacterUserRoleUiModel(
                    id = "2",
                    name = "กุนซือ",
                    description = "กุนซือ เป็นนักวางแผน...",
                    imageUrl = "https://picsum.photos/201",
                ),
            ),
            relatedNovels = listOf(
                AiCharacterRelatedContentItemUiModel(
                    id = "1",
                    type = AiCharacterRelatedContentType.NOVEL,
                    title = "AiCharacterบทที่1",
                    titlePrefixLabel = "นิยาย",
                    genre = "โรแมนติก",
                    writerLabel = "เขียนโดย Taleview",
                    description = "เรื่องนี้เกี่ยวกับ AI Character",
                    coverImageUrl = "https://picsum.photos/200",
                    coverDrawableResId = R.drawable.ic_book
                )
            ),
            personality = "เป็นคนนิ่งๆ...",
            isLoading = false,
        )
    }

    /**
     * This model depends entirely on the constructor defaults. It shows whatever the model treats
     * as a blank form, and changing a default in the model changes this preview too.
     */
    fun createEmptyUiModel(): AiCharacterCreateUiModel {
        return AiCharacterCreateUiModel()
    }

    /**
     * Every field except isLoading keeps its default, so the loading preview holds the same values
     * as the empty model.
     */
    fun createLoadingUiModel(): AiCharacterCreateUiModel {
        return AiCharacterCreateUiModel(
            isLoading = true
        )
    }
}
