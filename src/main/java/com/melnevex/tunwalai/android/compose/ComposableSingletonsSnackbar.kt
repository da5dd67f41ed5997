/*
 * Holds nine fixed composable lambdas, one for each pairing of theme setting and SnackbarType, and
 * each renders CustomSnackbar with a label naming that pairing. As vals of an object, each lambda
 * is built once when the object is initialized, and every read returns that same instance. All of
 * them are internal, so only code in the same module can reach them.
 */
package com.melnevex.tunwalai.android.compose

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:backing-property-naming")
object ComposableSingletonsSnackbar {
    /**
     * The three System entries pass null for isDarkTheme rather than true or false, so these
     * lambdas leave the theme unset.
     */
    internal val systemSuccessPreviewContent: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "System · Success",
                type = SnackbarType.Success,
                isDarkTheme = null,
            )
        }
    internal val systemErrorPreviewContent: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "System · Error",
                type = SnackbarType.Error,
                isDarkTheme = null,
            )
        }
    internal val systemInfoPreviewContent: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "System · Info",
                type = SnackbarType.Info,
                isDarkTheme = null,
            )
        }
    /**
     * The Day entries fix isDarkTheme to false.
     */
    internal val daySuccessPreviewContent: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "Day · Success",
                type = SnackbarType.Success,
                isDarkTheme = false,
            )
        }
    internal val dayErrorPreviewContent: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "Day · Error",
                type = SnackbarType.Error,
                isDarkTheme = false,
            )
        }
    internal val dayInfoPreviewContent: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "Day · Info",
                type = SnackbarType.Info,
                isDarkTheme = false,
            )
        }
    /**
     * The Dark entries fix isDarkTheme to true.
     */
    internal val darkSuccessPreviewContent: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "Dark · Success",
                type = SnackbarType.Success,
                isDarkTheme = true,
            )
        }
    internal val darkErrorPreviewContent: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "Dark · Error",
                type = SnackbarType.Error,
                isDarkTheme = true,
            )
        }
    internal val darkInfoPreviewContent: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "Dark · Info",
                type = SnackbarType.Info,
                isDarkTheme = true,
            )
        }
}
