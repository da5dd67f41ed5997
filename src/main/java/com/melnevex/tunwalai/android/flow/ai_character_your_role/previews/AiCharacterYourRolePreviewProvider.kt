/*
 * Holds fixed sample states for the "your role" screen: one loading, one error, and three success
 * states built from two role items. The success variants come from `copy`, so the second custom
 * role keeps the first one's avatar and description and changes only its id and title. In each
 * success state, the item `isSelected` flags match `selectedRoleId`.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.previews

import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleError
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleUiState

object AiCharacterYourRolePreviewProvider {

    /**
     * The only item with `isOwnerRole` set, and it starts selected.
     */
    private val recommendedRole = AiCharacterYourRoleItemUiModel(
        id = "owner",
        avatarImageUrl = "https://picsum.photos/seed/ai-role-owner/120/120",
        title = "[username] - ผู้ว่าจ้างลักลับ",
        description = "คุณคือผู้ว่าจ้างลับที่ต้องร่วมมือกับตัวละครเพื่อสืบหาความจริงเบื้องหลังองค์กรเงา",
        isSelected = true,
        isOwnerRole = true,
        canSelect = true,
    )

    /**
     * Starts unselected and is the base for both custom entries.
     */
    private val userRole = AiCharacterYourRoleItemUiModel(
        id = "user-role-1",
        avatarImageUrl = "https://picsum.photos/seed/ai-role-custom/120/120",
        title = "[username] - เพื่อนสนิทในวัยเด็ก",
        description = "คุณเป็นเพื่อนสนิทที่รู้ความลับทุกอย่างของตัวละครและพร้อมจะช่วยเหลือในทุกสถานการณ์",
        isSelected = false,
        isOwnerRole = false,
        canSelect = true,
    )

    private val loadingState: AiCharacterYourRoleUiState = AiCharacterYourRoleUiState.Loading

    /**
     * `AiCharacterYourRoleError` is assigned to the state type, so it is one of that type's
     * subtypes.
     */
    private val errorState: AiCharacterYourRoleUiState = AiCharacterYourRoleError(
        message = "ไม่สามารถโหลดข้อมูลบทบาทได้ กรุณาลองใหม่อีกครั้ง",
    )

    /**
     * The second custom entry inherits `isSelected = false` from `userRole`, so only the
     * recommended role is flagged.
     */
    val ownerSelectedState: AiCharacterYourRoleUiState = AiCharacterYourRoleUiState.Success(
        recommendedRoles = listOf(recommendedRole),
        customRoles = listOf(
            userRole,
            userRole.copy(
                id = "user-role-2",
                title = "[username] - หุ้นส่วนทางธุรกิจ",
            ),
        ),
        selectedRoleId = recommendedRole.id,
    )

    /**
     * Flags are reversed: the recommended copy is cleared, "user-role-1" is set, and "user-role-2"
     * stays false.
     */
    val userSelectedState: AiCharacterYourRoleUiState = AiCharacterYourRoleUiState.Success(
        recommendedRoles = listOf(
            recommendedRole.copy(
                isSelected = false,
            ),
        ),
        customRoles = listOf(
            userRole.copy(
                isSelected = true,
            ),
            userRole.copy(
                id = "user-role-2",
                title = "[username] - หุ้นส่วนทางธุรกิจ",
            ),
        ),
        selectedRoleId = userRole.id,
    )

    /**
     * Covers the case with no custom roles while the recommended role stays selected.
     */
    private val emptyCustomRoleState: AiCharacterYourRoleUiState = AiCharacterYourRoleUiState.Success(
        recommendedRoles = listOf(recommendedRole),
        customRoles = emptyList(),
        selectedRoleId = recommendedRole.id,
    )
}
