/*
 * Function object that runs the fragment's following update when invoked.
 */
package com.melnevex.tunwalai.android.flow.profile

internal class UpdateFollowingAction(private val fragment: ProfileComposeFragment) : () -> Unit {
    override fun invoke() {
        fragment.updateFollowing()
    }
}
