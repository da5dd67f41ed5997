/*
 * Describes one character's standing in the program: message and user counts against their
 * required counts, earnings, and a qualified flag stored as given.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model

data class CreatorProgramCharacterDomain(
    val id: String,
    val name: String,
    val avatarUrl: String?,
    val status: String,
    val createdAt: java.time.LocalDateTime,
    val eligibleMessageCount: Int,
    val requiredMessageCount: Int,
    val eligibleUserCount: Int,
    val requiredUserCount: Int,
    val earning: Double,
    val isQualified: Boolean,
)
