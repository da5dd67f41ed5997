package com.melnevex.tunwalai.android.flow.explore.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.button.TunButton
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * Shown when the first page failed and nothing is listed; the button asks the caller to load again.
 */
@Composable
fun ExploreError(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.drawable_sad_pink),
            contentDescription = null,
            modifier = Modifier.size(160.dp),
        )
        TunTypographyText(
            text = "โหลดข้อมูลไม่สำเร็จ",
            token = TunTypographyTextToken.HeadingSmall,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_primary),
        )
        TunButton(
            text = "ลองใหม่",
            onClick = onRetry,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
