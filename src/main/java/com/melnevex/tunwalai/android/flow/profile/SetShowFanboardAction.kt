/*
 * Passes a nullable visibility flag straight to the fragment's fanboard toggle.
 */
package com.melnevex.tunwalai.android.flow.profile

internal class SetShowFanboardAction(private val fragment: ProfileComposeFragment) : (Boolean?) -> Unit {
    override fun invoke(visible: Boolean?) {
        fragment.setShowFanboard(visible)
    }
}
