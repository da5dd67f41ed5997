/*
 * Draws the tip-of-me top bar: a back arrow on the left, a centered one-line title, and a 1 dp
 * divider along the bottom edge. The back callback fires when the tap area around the arrow is
 * clicked, and the caller's modifier goes on the outer container. Previews show it at phone and
 * tablet widths in day and night modes.
 */
package com.melnevex.tunwalai.android.flow.tip_of_me.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun TipOfMeTopBar(
  onBackClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The background sits on this outer box while the status bar inset is added only to the inner
  // row, so the colour also fills the area behind the status bar.
  Box(
    modifier = modifier
      .fillMaxWidth()
      .background(colorResource(R.color.color_base_bg_base)),
    contentAlignment = Alignment.TopStart,
  ) {
    // The inset comes before the height, so the row is 44 dp tall below the status bar instead of
    // losing space to it.
    Row(
      modifier = Modifier
        .statusBarsPadding()
        .height(44.dp)
        .fillMaxWidth()
        .padding(horizontal = 16.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // This 64 dp slot matches the 64 dp spacer on the right, so the title is centered on the
      // full row width and not shifted by the back button.
      Box(
        modifier = Modifier.width(64.dp),
        contentAlignment = Alignment.CenterStart,
      ) {
        // The 48 dp touch area is larger than the 24 dp icon, and start alignment keeps the arrow
        // in line with the 16 dp row padding.
        Box(
          modifier = Modifier
            .size(48.dp)
            .clickable(onClick = onBackClick),
          contentAlignment = Alignment.CenterStart,
        ) {
          Icon(
            painter = painterResource(R.drawable.ic_arrow_left_24),
            contentDescription = stringResource(R.string.ic_arrow_left_24),
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.color_icon_neutral_primary),
          )
        }
      }

      // Weight 1 gives the title the width left after both slots: at 402 dp that is 402 - 32 - 128
      // = 242 dp, in one line.
      TunTypographyText(
        text = stringResource(R.string.tip_of_me_title),
        token = TunTypographyTextToken.HeadingMedium,
        modifier = Modifier.weight(1f),
        textAlign = TextAlign.Center,
        color = colorResource(R.color.color_text_neutral_primary),
        maxLines = 1,
      )

      Spacer(Modifier.width(64.dp))
    }

    Box(
      modifier = Modifier
        .align(Alignment.BottomCenter)
        .fillMaxWidth()
        .height(1.dp)
        .background(colorResource(R.color.color_border_neutral_subtle)),
    )
  }
}

@Preview(name = "Top Bar - Phone Day", widthDp = 402)
@Preview(name = "Top Bar - Phone Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, widthDp = 402)
@Preview(name = "Top Bar - Tablet Day", widthDp = 800)
@Preview(name = "Top Bar - Tablet Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, widthDp = 800)
@Composable
private fun TipOfMeTopBarPreview() {
  TipOfMeTopBar(onBackClick = {})
}
