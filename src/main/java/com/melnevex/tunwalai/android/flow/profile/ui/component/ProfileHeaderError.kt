/*
 * Shows a fixed-height error panel for the profile header: a Thai error message centred above a
 * pill-shaped button whose click calls onRetry. The height depends on hasExternalLinks and matches
 * the placeholder height of ProfileHeaderLoading. Because of this, swapping the loading view for
 * the error view leaves the content below the header where it was.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun ProfileHeaderError(
    hasExternalLinks: Boolean,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(if (hasExternalLinks) 582.dp else 483.dp)
            .background(colorResource(R.color.color_base_bg_base))
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TunTypographyText(
            text = "ไม่สามารถโหลดข้อมูลโปรไฟล์ได้",
            token = TunTypographyTextToken.BodyBase,
            color = colorResource(R.color.color_text_neutral_primary)
        )
        Button(
            onClick = onRetry,
            modifier = Modifier.padding(top = 12.dp),
            shape = RoundedCornerShape(999.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.color_background_brand_default),
                contentColor = colorResource(R.color.color_text_static_white)
            )
        ) {
            // The label is a hard-coded Thai string rather than a string resource, like the
            // message above it.
            TunTypographyText(text = "ยกเลิก", token = TunTypographyTextToken.BodyBase)
        }
    }
}
