package com.melnevex.shared.models.setting

/**
 * Carries only melnevexId; no other field is sent.
 */
data class DeleteAccountRequestModel(val melnevexId: String)
