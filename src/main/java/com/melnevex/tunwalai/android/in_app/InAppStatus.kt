package com.melnevex.tunwalai.android.in_app

/**
 * The state of an in-app purchase, sent to the screens as the "EXTRA_PURCHASE_STATUS" extra.
 */
enum class InAppStatus {
    Loading,
    Success,
    Pending,
    Failed
}
