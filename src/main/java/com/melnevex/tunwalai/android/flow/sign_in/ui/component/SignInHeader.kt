/*
 * Draws the sign-in header: a centred large title, an 8dp gap, a centred secondary description
 * that can wrap, and a 1dp subtle divider below. Styles come from typography tokens and colours
 * come from shared resources, so the only parameter is a modifier and no state is held.
 */
package com.melnevex.tunwalai.android.flow.sign_in.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun SignInHeader(
    modifier: Modifier = Modifier,
) {
    // Every child fills the width, so TextAlign.Center centres each text across the whole header.
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        TunTypographyText(
            text = stringResource(R.string.authentication_sign_in),
            token = TunTypographyTextToken.TitlePageLarge,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_primary),
        )
        Spacer(modifier = Modifier.height(8.dp))
        TunTypographyText(
            text = stringResource(R.string.authentication_sign_in_description),
            token = TunTypographyTextToken.BodySmall,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_secondary),
            softWrap = true,
        )
        // The top padding puts the divider 16dp below the description, so it takes 17dp of height
        // in total: 16dp padding plus 1dp thickness.
        HorizontalDivider(
            modifier = Modifier.padding(top = 16.dp),
            thickness = 1.dp,
            color = colorResource(R.color.color_border_neutral_subtle),
        )
    }
}
