/*
 * Shows one password rule as a row holding a check icon and the rule text. Both are colored by a
 * single isSatisfied flag: success colors when true, neutral tertiary when false. The caller
 * decides whether the rule is met and supplies the text, so this composable only reflects state it
 * is given.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun SignUpPasswordRequirement(
    text: String,
    isSatisfied: Boolean,
    modifier: Modifier = Modifier,
) {
    // The icon and text colors come from separate resource pairs but use the same flag, so they
    // always switch together; for example, isSatisfied = false gives a tertiary icon and tertiary
    // text.
    val iconTint = colorResource(
        id = if (isSatisfied) {
            R.color.color_icon_success_default
        } else {
            R.color.color_icon_neutral_tertiary
        },
    )
    val textColor = colorResource(
        id = if (isSatisfied) {
            R.color.color_text_success_default
        } else {
            R.color.color_text_neutral_tertiary
        },
    )

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription makes the icon decorative, so screen readers read only the
        // rule text and not whether the rule is satisfied, since that is shown only by color.
        Icon(
            painter = painterResource(id = com.melnevex.shared.models.R.drawable.checkout_ic_check),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = iconTint,
        )
        // weight(1f) makes the text fill the width left after the 16.dp icon, so a long rule wraps
        // inside the row instead of overflowing it.
        TunTypographyText(
            text = text,
            modifier = Modifier
                .padding(start = 4.dp)
                .weight(1f),
            token = TunTypographyTextToken.BodySmall,
            color = textColor,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SignUpPasswordRequirementPreview() {
    // The preview shows only the unsatisfied state, using a hardcoded sample rule string instead
    // of a string resource.
    SignUpPasswordRequirement(
        text = "รหัสผ่านต้องมีอย่างน้อย 8 ตัวอักษรขึ้นไป",
        isSatisfied = false,
    )
}
