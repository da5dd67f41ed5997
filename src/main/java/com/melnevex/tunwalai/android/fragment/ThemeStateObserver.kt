/*
 * Collects the view model's theme flow into ThemeColorCollector, suspending while collection runs.
 */
package com.melnevex.tunwalai.android.fragment

class ThemeStateObserver(
    private val fragment: ComicReaderFragment
) {
    suspend fun invokeSuspend() {
        fragment.mViewModel.themeStateFlow.collect(ThemeColorCollector(fragment))
    }
}
