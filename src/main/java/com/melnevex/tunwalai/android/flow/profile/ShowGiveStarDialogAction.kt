/*
 * Function object that opens the fragment's give-star dialog when invoked.
 */
package com.melnevex.tunwalai.android.flow.profile

internal class ShowGiveStarDialogAction(private val fragment: ProfileComposeFragment) : () -> Unit {
    override fun invoke() {
        fragment.showGiveStarDialog()
    }
}
