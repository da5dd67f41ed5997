/*
 * Pairs a VIP tier with its expiry and turns them into display text: SUPER_VIP gets fixed text,
 * VIP gets the duration DateUtils builds from vipUntil, and any other tier gets a dash.
 */
package com.melnevex.tunwalai.android.controller.vip

import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.flow.profile.data.VIPType
import java.time.LocalDateTime

data class VIPStatus(
    val type: VIPType,
    val vipUntil: LocalDateTime?
) {
    fun getFullVipDescription(): String {
        return if (type == VIPType.SUPER_VIP) {
            "ตลอดชีพ"
        } else {
            if (type == VIPType.VIP) {
                // vipUntil can be null here when the model carried no date.
                DateUtils.getDisplayVipDuration(vipUntil)
            } else {
                "-"
            }
        }
    }

    fun getShortVipDescription(): String {
        return if (type == VIPType.SUPER_VIP) {
            "ตลอดชีพ"
        } else {
            if (type == VIPType.VIP) {
                DateUtils.getDisplayVipDuration(vipUntil)
            } else {
                "-"
            }
        }
    }
}
