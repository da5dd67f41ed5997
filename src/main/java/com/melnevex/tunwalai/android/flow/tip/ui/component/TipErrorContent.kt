/*
 * Draws an error panel for the tip flow: a fixed title, the caller's message and a full-width
 * confirm button stacked in one centered column. Every color comes from the TipReaderThemeUiModel
 * passed in and is wrapped with Color(...), so the theme alone sets the light, dark, gray or sepia
 * look. The button only calls onDone, and closing the panel is left to the caller. The previews
 * pin the panel to the bottom of a full-size Box so it shows as a bottom panel.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel

/**
 * Takes the full width but only the height its content needs, since no height modifier is set.
 */
@Composable
internal fun TipErrorContent(
    message: String,
    theme: TipReaderThemeUiModel,
    onDone: () -> Unit,
) {
    // Clip comes before background so the fill is cut to the rounded top corners, and padding
    // comes last so the 24 dp inset sits inside the colored area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(Color(theme.backgroundColor))
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TunTypographyText(
            text = "เกิดข้อผิดพลาด",
            token = TunTypographyTextToken.TitlePageSmall,
            textAlign = TextAlign.Center,
            color = Color(theme.textColor),
            includeFontPadding = false,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The message uses the theme's secondary text color, which sets it apart from the title
        // above.
        TunTypographyText(
            text = message,
            token = TunTypographyTextToken.BodyBase,
            textAlign = TextAlign.Center,
            color = Color(theme.secondaryTextColor),
            includeFontPadding = false,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Both the enabled and disabled brand backgrounds are passed, so the button follows the
        // theme in either state.
        TipActionButton(
            text = "ตกลง",
            onClick = onDone,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = Color(theme.brandBackgroundColor),
            disabledBackgroundColor = Color(theme.brandDisabledBackgroundColor),
            contentColor = Color(theme.onBrandColor),
        )
    }
}

@Preview(name = "Error Phone - Day", widthDp = 414, heightDp = 899)
@Preview(name = "Error Phone - Dark", uiMode = UI_MODE_NIGHT_YES, widthDp = 414, heightDp = 899)
@Preview(name = "Error Tablet - Day", widthDp = 800, heightDp = 1200)
@Preview(name = "Error Tablet - Dark", uiMode = UI_MODE_NIGHT_YES, widthDp = 800, heightDp = 1200)
@Composable
private fun TipErrorPreview() {
    // isSystemInDarkTheme reads each preview's uiMode, so the two Dark previews get darkTheme and
    // the two Day previews get lightTheme.
    val previewTheme = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme
    // BottomCenter places the panel at the bottom edge, which suits its rounded top corners and
    // square bottom corners.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        TipErrorContent(
            message = "ให้ทิปไม่สำเร็จ กรุณาลองใหม่",
            theme = previewTheme,
            onDone = {},
        )
    }
}

@Preview(name = "Error Phone - Gray", widthDp = 414, heightDp = 899)
@Composable
private fun TipErrorGrayPreview() {
    // The gray theme does not depend on the night mode, so one day preview covers it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        TipErrorContent(
            message = "Retry again",
            theme = TipPreviewData.grayTheme,
            onDone = {},
        )
    }
}

@Preview(name = "Error Phone - Sepia", widthDp = 414, heightDp = 899)
@Composable
private fun TipErrorSepiaPreview() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        TipErrorContent(
            message = "Retry again",
            theme = TipPreviewData.sepiaTheme,
            onDone = {},
        )
    }
}
