/*
 * Function object that asks the fragment to refresh its profile.
 */
package com.melnevex.tunwalai.android.flow.profile

internal class RefreshProfileAction(private val fragment: ProfileComposeFragment) : () -> Unit {
    override fun invoke() {
        fragment.refreshProfile()
    }
}
