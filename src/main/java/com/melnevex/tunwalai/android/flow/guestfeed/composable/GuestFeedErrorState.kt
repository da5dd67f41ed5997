/*
 * Fills the available space with an error view made of an illustration, the caller's message and a
 * retry button, all centered vertically as one group. The message is shown exactly as passed in.
 * The button's label comes from a string resource, and the only action is a call to onRetry when
 * the button is tapped. The layout keeps the button readable on wide screens by capping its width.
 */
package com.melnevex.tunwalai.android.flow.guestfeed.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.button.TunButton
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun GuestFeedErrorState(
    message: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy with CenterVertically puts 16dp between the children and also centers the whole
    // group inside the area that fillMaxSize leaves after the 24dp padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so accessibility services treat the image as decorative and
        // the message carries the meaning.
        Image(
            painter = painterResource(R.drawable.ic_not_found),
            contentDescription = null,
            modifier = Modifier.size(200.dp),
        )
        TunTypographyText(
            text = message,
            token = TunTypographyTextToken.BodyBase,
            color = colorResource(R.color.color_text_neutral_secondary),
        )
        // widthIn(max = 480.dp) comes before fillMaxWidth, so the fill is capped. On a phone the
        // button spans the width minus the padding, and in the 1280dp tablet preview it stops at
        // 480dp.
        TunButton(
            text = stringResource(R.string.novel_guest_retry),
            onClick = onRetry,
            modifier = Modifier
                .widthIn(max = 480.dp)
                .fillMaxWidth(),
        )
    }
}

@Composable
@Preview(
    name = "Phone - Day",
    device = "id:pixel_6_pro",
    showBackground = true,
)
@Preview(
    name = "Phone - Dark",
    device = "id:pixel_6_pro",
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "Tablet - Day",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
)
@Preview(
    name = "Tablet - Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
private fun GuestFeedErrorStatePreview() {
    // The preview reads its message from the same string resources the app uses, so it renders
    // with real text.
    GuestFeedErrorState(
        message = stringResource(R.string.novel_guest_error),
        onRetry = {},
    )
}
