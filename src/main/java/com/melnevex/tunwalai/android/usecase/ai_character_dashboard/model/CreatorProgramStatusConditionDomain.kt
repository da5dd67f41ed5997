/*
 * Holds current counts and targets for new and qualified characters, targets alone for paid
 * messages and paid users, and qualification and KYC flags.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model

data class CreatorProgramStatusConditionDomain(
    val isQualified: Boolean,
    val newCharacterCount: Int,
    val newCharacterTargetCount: Int,
    val qualifiedCharacterCount: Int,
    val qualifiedCharacterTargetCount: Int,
    val isRegisteredKyc: Boolean,
    val paidMessageTargetCount: Int,
    val uniqPaidUserTargetCount: Int,
)
