/*
 * Draws a snackbar body and posts snackbars whose colors come from color resources read under
 * either the system night mode or a forced light or dark one. contextWithUiMode builds a Context
 * with its night bits overridden, colorResourceWithMode reads a color through that Context, and
 * CustomSnackbar uses two such colors plus an icon chosen by type. showCustomSnackbar packs its
 * arguments into a CustomSnackbarVisuals and hands them to the host state. The previews render
 * each type under system, light and dark settings.
 */
package com.melnevex.tunwalai.android.compose

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.ColorRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

/**
 * Returns the ambient Context, or a copy configured for the requested night mode, remembered with
 * darkTheme as its only key.
 */
@Composable
private fun contextWithUiMode(darkTheme: Boolean?): Context {
    val base = LocalContext.current
    return remember(darkTheme) {
        // With null, resources resolve against whatever night mode the current configuration
        // already has.
        if (darkTheme == null) base
        else {
            // A new Configuration copied from the current one, so the shared resources object is
            // never changed.
            val config = Configuration(base.resources.configuration)
            // Clears only the night bits and keeps the UI mode type bits. For example, 0x11
            // (TYPE_NORMAL with NIGHT_NO) with darkTheme true becomes 0x01, then 0x21 (TYPE_NORMAL
            // with NIGHT_YES).
            config.uiMode =
                (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or if (darkTheme) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
            // The returned Context picks -night qualified resources when NIGHT_YES is set and
            // unqualified ones when NIGHT_NO is set.
            base.createConfigurationContext(config)
        }
    }
}

/**
 * Resolves a color resource through contextWithUiMode, so the same id can yield its light or dark
 * variant regardless of the device setting.
 */
@Composable
fun colorResourceWithMode(
    @ColorRes id: Int,
    darkTheme: Boolean?  // null = ใช้ system ปัจจุบัน
): Color {
    val ctx = contextWithUiMode(darkTheme)
    // Cached per id and darkTheme, so the resource lookup runs only when either one changes.
    return remember(id, darkTheme) { Color(ContextCompat.getColor(ctx, id)) }
}

@Composable
fun CustomSnackbar(
    message: String,
    type: SnackbarType = SnackbarType.Success,
    modifier: Modifier = Modifier,
    isDarkTheme: Boolean? = null
) {
    // Both colors use fixed resource ids and differ only through the night qualifier applied by
    // isDarkTheme.
    val bgColor = colorResourceWithMode(R.color.colorGray700, isDarkTheme)
    val textColor = colorResourceWithMode(R.color.colorGray300, isDarkTheme)
    // Success and Info load the same drawable, while Error loads a different one.
    val icon = when (type) {
        SnackbarType.Success -> ImageVector.vectorResource(id = R.drawable.ic_check_circle_snack)
        SnackbarType.Error -> ImageVector.vectorResource(id = R.drawable.ic_close_circle)
        SnackbarType.Info -> ImageVector.vectorResource(id = R.drawable.ic_check_circle_snack)
    }
    // The caller's modifier comes first, and the outer padding then insets the full-width surface
    // from its container.
    Surface(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = bgColor,
        tonalElevation = 0.dp,
        shadowElevation = 2.dp
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null contentDescription, accessibility services announce only the message
            // text.
            Image(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Messages longer than two lines are cut off with an ellipsis.
            TunDBHelvethaicaText(
                text = message,
                fontSize = 20.sp,
                color = textColor,
                maxLines = 2,
                textOverflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Suspends until the snackbar shown through this host state is dismissed or its action is pressed,
 * then returns which of the two happened.
 */
suspend fun SnackbarHostState.showCustomSnackbar(
    message: String,
    type: SnackbarType = SnackbarType.Success,
    actionLabel: String? = null,
    withDismissAction: Boolean = false,
    duration: SnackbarDuration = SnackbarDuration.Short
): SnackbarResult =
    showSnackbar(CustomSnackbarVisuals(message, type, actionLabel, withDismissAction, duration))

/* ───────────── Previews ───────────── */

@Preview(showBackground = true, backgroundColor = 0xFF121212)
@Composable
private fun Preview_System_Success() {
    // With isDarkTheme null, the colors follow the night mode of the preview's own configuration.
    MaterialTheme {
        CustomSnackbar(
            message = "ความสำเร็จในการทำรายการ",
            type = SnackbarType.Success,
            isDarkTheme = null // ใช้ setting ของระบบ
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF121212)
@Composable
private fun Preview_System_Error() {
    MaterialTheme {
        CustomSnackbar(
            message = "ทำรายการไม่สำเร็จ กรุณาตรวจสอบข้อมูลที่คุณใส่",
            type = SnackbarType.Error,
            isDarkTheme = null
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF121212)
@Composable
private fun Preview_System_Info() {
    MaterialTheme {
        CustomSnackbar(
            message = "กำลังอัปเดตข้อมูลผู้ใช้…",
            type = SnackbarType.Info,
            isDarkTheme = null
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF121212)
@Composable
private fun Preview_Day_Success() {
    // Forced light: the colors come from the unqualified resources even though the preview
    // background is dark.
    MaterialTheme {
        CustomSnackbar(
            message = "ความสำเร็จในการทำรายการ",
            type = SnackbarType.Success,
            isDarkTheme = false     // บังคับ light
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF121212)
@Composable
private fun Preview_Day_Error() {
    MaterialTheme {
        CustomSnackbar(
            message = "ทำรายการไม่สำเร็จ กรุณาตรวจสอบข้อมูลที่คุณใส่",
            type = SnackbarType.Error,
            isDarkTheme = false
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF121212)
@Composable
private fun Preview_Day_Info() {
    MaterialTheme {
        CustomSnackbar(
            message = "กำลังอัปเดตข้อมูลผู้ใช้…",
            type = SnackbarType.Info,
            isDarkTheme = false
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF121212)
@Composable
private fun Preview_Dark_Success() {
    // Forced dark: the colors come from the -night qualified resources where they exist.
    MaterialTheme {
        CustomSnackbar(
            message = "ความสำเร็จในการทำรายการ",
            type = SnackbarType.Success,
            isDarkTheme = true      // บังคับ dark
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF121212)
@Composable
private fun Preview_Dark_Error() {
    MaterialTheme {
        CustomSnackbar(
            message = "ทำรายการไม่สำเร็จ กรุณาตรวจสอบข้อมูลที่คุณใส่",
            type = SnackbarType.Error,
            isDarkTheme = true
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF121212)
@Composable
private fun Preview_Dark_Info() {
    MaterialTheme {
        // This is the last dark-mode case, the Info type with the same icon as Success.
        CustomSnackbar(
            message = "กำลังอัปเดตข้อมูลผู้ใช้…",
            type = SnackbarType.Info,
            isDarkTheme = true
        )
    }
}
