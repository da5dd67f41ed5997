package com.melnevex.tunwalai.android.flow.profile.data

/**
 * A member's VIP level: none, VIP or super VIP.
 */
enum class VIPType {
    NONE,
    VIP,
    SUPER_VIP
}
