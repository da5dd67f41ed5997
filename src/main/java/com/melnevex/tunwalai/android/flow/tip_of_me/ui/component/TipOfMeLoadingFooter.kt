/*
 * Lays out one row, centred vertically: a 40 dp heart icon, an 8 dp gap, then one line of
 * localized text. Only a modifier is passed in, so the content is always the same and callers can
 * change only its placement and size.
 */
package com.melnevex.tunwalai.android.flow.tip_of_me.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
internal fun TipOfMeLoadingFooter(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services
        // announce only the text next to it.
        Image(
            painter = painterResource(com.melnevex.shared.models.R.drawable.ic_tip_heart),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The string comes from resources, so it changes with the device locale. maxLines = 1
        // stops a longer translation from wrapping into a second line.
        TunTypographyText(
            text = stringResource(com.melnevex.shared.models.R.string.tip_of_me_loading_footer_text),
            token = TunTypographyTextToken.HeadingSmall,
            color = colorResource(R.color.color_text_neutral_primary),
            maxLines = 1,
        )
    }
}

@Preview(name = "Loading Footer - Phone Day")
@Preview(
    name = "Loading Footer - Phone Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun TipOfMeLoadingFooterPreview() {
    // Called with the default modifier and shown in both day and night UI modes, so both colour
    // themes can be checked.
    TipOfMeLoadingFooter()
}
