package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
 * Shown in place of the results when the search failed; the button runs the search again.
 */
@Composable
fun SearchComposeError(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.drawable_sad_pink),
            contentDescription = null,
            modifier = Modifier.size(160.dp),
        )
        TunTypographyText(
            text = "ค้นหาไม่สำเร็จ กรุณาลองใหม่อีกครั้ง",
            token = TunTypographyTextToken.HeadingSmall,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_primary),
        )
        TunButton(
            text = "ลองใหม่",
            onClick = onRetry,
        )
    }
}
