package com.melnevex.tunwalai.android.flow.ai_character_create.previews

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterStatus
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterTagUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterUserRoleUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentType

/**
 * Fixed sample states for previews. They are built fresh on each call, so callers may copy and
 * alter them freely.
 */
object AiCharacterCreatePreviewProvider {

    fun createDefaultUiModel(): AiCharacterCreateUiModel {
        // Fills every section, with several tags, two user roles and one related item, so previews
        // show the form fully populated. It pairs PUBLIC status and canPublish true with
        // isPublished false.
        return AiCharacterCreateUiModel(
            characterName = "Taleview",
            tagline = "Story is...",
            about = "ข้อมูลตัวละครจาก section 1...",
            sourceImageUrl = "https://picsum.photos/200",
            avatarPrompt = "https://picsum.photos/201",
            description = "คำอธิบายตัวละคร เช่น เพศ อายุ ประวัติ...",
            greeting = "สวัสดีครับ...",
            roleName = "เด็กหนุ่มวัยรุ่น",
            roleDescription = "รายละเอียดบทบาทตัวละคร สำหรับใช้ในนิยายและบทสนทนา",
            status = AiCharacterStatus.PUBLIC,
            isNpc = true,
            isBuildMode = true,
            isPublished = false,
            tags = listOf(
                AiCharacterTagUiModel(
                    id = "1",
                    name = "AI Character",
                    tagValue = "ai_character"
                ),
                AiCharacterTagUiModel(
                    id = "2",
                    name = "อัจฉริยะ",
                    tagValue = "genius"
                ),
                AiCharacterTagUiModel(
                    id = "3",
                    name = "นิยาย",
                    tagValue = "novel"
                ),
                AiCharacterTagUiModel(
                    id = "4",
                    name = "แฟนตาซี",
                    tagValue = "fantasy"
                ),
                AiCharacterTagUiModel(
                    id = "5",
                    name = "โรแมนติก",
                    tagValue = "romance"
                ),
            ),
            userRoles = listOf(
                AiCharacterUserRoleUiModel(
                    identifier = "1",
                    roleName = "ไค",
                    roleDescription = "ไค เด็กหนุ่ม ม.ปลาย ที่มีความสามารถพิเศษ",
                    avatarImageUrl = "https://picsum.photos/200",
                ),
                AiCharacterUserRoleUiModel(
                    identifier = "2",
                    roleName = "กุนซือ",
                    roleDescription = "กุนซือ เป็นนักวางแผน...",
                    avatarImageUrl = "https://picsum.photos/201",
                ),
            ),
            relatedContents = listOf(
                AiCharacterRelatedContentItemUiModel(
                    id = "1",
                    type = AiCharacterRelatedContentType.NOVEL,
                    title = "AiCharacterบทที่1",
                    typeName = "นิยาย",
                    typeCategory = "โรแมนติก",
                    author = "เขียนโดย Taleview",
                    description = "เรื่องนี้เกี่ยวกับ AI Character",
                    thumbnailUrl = "https://picsum.photos/200",
                    typeIconRes = R.drawable.ic_book
                )
            ),
            personality = "เป็นคนนิ่งๆ...",
            appearance = "เด็กหนุ่มวัยรุ่น...",
            isLoading = false,
            canPublish = true
        )
    }

    /**
     * Every field takes the constructor default, giving the blank-form state.
     */
    fun createEmptyUiModel(): AiCharacterCreateUiModel {
        return AiCharacterCreateUiModel()
    }

    /**
     * Only isLoading is set; all content fields stay at their defaults, so previews show the
     * loading state over an empty form.
     */
    fun createLoadingUiModel(): AiCharacterCreateUiModel {
        return AiCharacterCreateUiModel(
            isLoading = true
        )
    }
}
