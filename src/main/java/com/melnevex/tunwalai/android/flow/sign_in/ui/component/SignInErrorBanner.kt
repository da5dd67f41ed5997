/*
 * Draws a full-width error banner: a light cherry-tinted box with a darker cherry border, holding
 * a warning icon and the given message, both in the same dark cherry color. A preview renders it
 * with a sample message.
 */
package com.melnevex.tunwalai.android.flow.sign_in.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

@Composable
fun SignInErrorBanner(
    message: String,
    modifier: Modifier = Modifier,
) {
    // The same shape goes to both background and border, so the fill and the outline share the 8dp
    // rounded corners.
    val shape = RoundedCornerShape(8.dp)
    val errorColor = colorResource(R.color.colorCherry700)

    // Background and border come before padding, so the 12dp by 8dp padding sits inside the
    // colored box rather than around it.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(colorResource(R.color.colorCherry100), shape)
                .border(1.dp, colorResource(R.color.colorCherry300), shape)
                .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so accessibility services read only the message text next to
        // the icon.
        Icon(
            painter = painterResource(R.drawable.ic_exclamation_triangle),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = errorColor,
        )
        // weight(1f) gives the text the width left after the 16dp icon and the 4dp gap, so a long
        // message wraps instead of pushing the icon aside.
        TunDBHelvethaicaText(
            text = message,
            modifier = Modifier.weight(1f),
            fontSize = 18.sp,
            color = errorColor,
            fontWeight = FontWeight.Medium,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SignInErrorBannerPreview() {
    SignInErrorBanner(message = "อีเมลหรือรหัสผ่านไม่ถูกต้อง")
}
