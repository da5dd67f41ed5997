/*
 * Holds a user's VIP state, where isVip is worked out on each read by passing vipUntil through
 * getUtcToZoneDefault and comparing it with LocalDateTime.now().
 */
package com.melnevex.shared.models

import com.melnevex.shared.utils.getUtcToZoneDefault
import java.time.LocalDateTime

data class VIPModel constructor(
    val isSuperVip: Boolean = false,
    val vipUntil: LocalDateTime? = null
) {

    private val vipUntilIncludedZone: LocalDateTime? get() = vipUntil?.getUtcToZoneDefault()

    /**
     * False when vipUntil is null, and it becomes false once the converted time has passed.
     */
    val isVip: Boolean get() = vipUntilIncludedZone?.isAfter(LocalDateTime.now()) ?: false
}
