package com.melnevex.tunwalai.android.compose

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:backing-property-naming")
object ComposableSingletonsSnackbar {
    /**
     * Nine fixed lambdas, one per SnackbarType and theme pair. Held in an object, each is built
     * once and reused. isDarkTheme null is labelled System, false Day, true Dark.
     */
    internal val lambda_1: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "System · Success",
                type = SnackbarType.Success,
                isDarkTheme = null,
            )
        }
    internal val lambda_2: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "System · Error",
                type = SnackbarType.Error,
                isDarkTheme = null,
            )
        }
    internal val lambda_3: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "System · Info",
                type = SnackbarType.Info,
                isDarkTheme = null,
            )
        }
    /**
     * Day group: isDarkTheme is false for all three types.
     */
    internal val lambda_4: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "Day · Success",
                type = SnackbarType.Success,
                isDarkTheme = false,
            )
        }
    internal val lambda_5: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "Day · Error",
                type = SnackbarType.Error,
                isDarkTheme = false,
            )
        }
    internal val lambda_6: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "Day · Info",
                type = SnackbarType.Info,
                isDarkTheme = false,
            )
        }
    /**
     * Dark group: isDarkTheme is true for all three types.
     */
    internal val lambda_7: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "Dark · Success",
                type = SnackbarType.Success,
                isDarkTheme = true,
            )
        }
    internal val lambda_8: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "Dark · Error",
                type = SnackbarType.Error,
                isDarkTheme = true,
            )
        }
    internal val lambda_9: @Composable () -> Unit =
        {
            CustomSnackbar(
                message = "Dark · Info",
                type = SnackbarType.Info,
                isDarkTheme = true,
            )
        }
}
