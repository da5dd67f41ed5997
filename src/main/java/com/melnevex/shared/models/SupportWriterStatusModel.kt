package com.melnevex.shared.models

/**
 * The writer's support-writer registration state: 0 not registered, 1 upload disabled, 2 in
 * registration, 3 registered. Stored as JSON by UserPref and read from the inquiry API.
 */
data class SupportWriterStatusModel(
    val status: Int = 0,
)
