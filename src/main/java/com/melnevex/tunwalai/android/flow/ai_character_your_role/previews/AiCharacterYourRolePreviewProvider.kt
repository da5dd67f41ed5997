package com.melnevex.tunwalai.android.flow.ai_character_your_role.previews

import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleError
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleUiState

/**
 * Fixed UI states for previews. In each Success state, selectedRoleId matches the one item whose
 * isSelected is true.
 */
object AiCharacterYourRolePreviewProvider {

    private val recommendedRole = AiCharacterYourRoleItemUiModel(
        id = "owner",
        imageUrl = "https://picsum.photos/seed/ai-role-owner/120/120",
        name = "[username] - ผู้ว่าจ้างลักลับ",
        message = "คุณคือผู้ว่าจ้างลับที่ต้องร่วมมือกับตัวละครเพื่อสืบหาความจริงเบื้องหลังองค์กรเงา",
        isSelected = true,
        isRecommended = true,
        isActive = true,
    )

    private val userRole = AiCharacterYourRoleItemUiModel(
        id = "user-role-1",
        imageUrl = "https://picsum.photos/seed/ai-role-custom/120/120",
        name = "[username] - เพื่อนสนิทในวัยเด็ก",
        message = "คุณเป็นเพื่อนสนิทที่รู้ความลับทุกอย่างของตัวละครและพร้อมจะช่วยเหลือในทุกสถานการณ์",
        isSelected = false,
        isRecommended = false,
        isActive = true,
    )

    private val loadingState: AiCharacterYourRoleUiState = AiCharacterYourRoleUiState.Loading

    private val errorState: AiCharacterYourRoleUiState = AiCharacterYourRoleError(
        message = "ไม่สามารถโหลดข้อมูลบทบาทได้ กรุณาลองใหม่อีกครั้ง",
    )

    /**
     * The second user item is a copy of userRole with a new id and name, so ids in the list stay
     * distinct.
     */
    val ownerSelectedState: AiCharacterYourRoleUiState = AiCharacterYourRoleUiState.Success(
        recommendedItems = listOf(recommendedRole),
        userItems = listOf(
            userRole,
            userRole.copy(
                id = "user-role-2",
                name = "[username] - หุ้นส่วนทางธุรกิจ",
            ),
        ),
        selectedRoleId = recommendedRole.id,
    )

    /**
     * Copies move isSelected from the recommended role to the first user role to match
     * selectedRoleId. The second user item keeps isSelected false from userRole.
     */
    val userSelectedState: AiCharacterYourRoleUiState = AiCharacterYourRoleUiState.Success(
        recommendedItems = listOf(
            recommendedRole.copy(
                isSelected = false,
            ),
        ),
        userItems = listOf(
            userRole.copy(
                isSelected = true,
            ),
            userRole.copy(
                id = "user-role-2",
                name = "[username] - หุ้นส่วนทางธุรกิจ",
            ),
        ),
        selectedRoleId = userRole.id,
    )

    /**
     * Covers the case where the user has no custom roles and only the recommended list is shown.
     */
    private val emptyCustomRoleState: AiCharacterYourRoleUiState = AiCharacterYourRoleUiState.Success(
        recommendedItems = listOf(recommendedRole),
        userItems = emptyList(),
        selectedRoleId = recommendedRole.id,
    )
}
