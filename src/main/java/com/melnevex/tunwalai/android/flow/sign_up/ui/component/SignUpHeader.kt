/*
 * Builds the top section of the sign-up screen as a full-width column. It holds a centered title,
 * an 8dp gap, a centered subtitle that can wrap, and a divider 16dp below the subtitle. Every part
 * reads its text and colors from shared resources.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun SignUpHeader(
  modifier: Modifier = Modifier
) {
  // fillMaxWidth is chained after the caller's modifier, so any padding the caller passes is
  // applied first. The column then fills what remains. For example, the preview's 24dp padding
  // leaves the width minus 48dp.
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // Each text fills the column's width, so TextAlign.Center centers it there. Without this,
    // horizontalAlignment Start would push a shorter text to the left.
    TunTypographyText(
      text = stringResource(R.string.sign_up_screen_title),
      token = TunTypographyTextToken.TitlePageLarge,
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center,
      color = colorResource(id = R.color.color_text_neutral_primary),
      softWrap = true
    )

    Spacer(modifier = Modifier.height(8.dp))

    // maxLines set to Int.MAX_VALUE lets the subtitle wrap onto as many lines as it needs instead
    // of being cut off.
    TunTypographyText(
      text = stringResource(R.string.sign_up_screen_subtitle),
      token = TunTypographyTextToken.BodySmall,
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center,
      color = colorResource(id = R.color.color_text_neutral_secondary),
      softWrap = true,
      maxLines = Int.MAX_VALUE
    )

    // Divider
    HorizontalDivider(
      modifier = Modifier.padding(top = 16.dp),
      thickness = 1.dp,
      color = colorResource(id = R.color.color_border_neutral_subtle),
    )
  }
}

@Preview(showBackground = true)
@Composable
private fun SignUpHeaderPreview() {
  // The padding here is only for the preview. It shows how a caller's modifier wraps the header.
  SignUpHeader(
    modifier = Modifier.padding(24.dp)
  )
}
