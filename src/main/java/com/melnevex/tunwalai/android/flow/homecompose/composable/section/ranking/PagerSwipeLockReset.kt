/*
 * Unlocks the outer pager's swipe when the owning disposable effect is disposed, by passing false
 * to the lock callback.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import androidx.compose.runtime.DisposableEffectResult

private class PagerSwipeLockReset(
    private val onOuterPagerSwipeLockChanged: (Boolean) -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        onOuterPagerSwipeLockChanged(false)
    }
}
