/*
 * Declares a single factory method that supplies a reader theme controller.
 */
package com.melnevex.tunwalai.android.ui

interface ReaderThemeControllerProvider {
    fun createReaderThemeController(): ReaderThemeUIThemeController
}
