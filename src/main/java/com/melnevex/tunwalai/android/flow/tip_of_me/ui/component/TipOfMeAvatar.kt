/*
 * Shows a 32dp circular user avatar loaded through Coil with a crossfade, cropped to fill the
 * circle. The bundled default avatar icon is shown while loading and when loading fails. A
 * tertiary neutral background sits behind the image.
 */
package com.melnevex.tunwalai.android.flow.tip_of_me.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.melnevex.shared.models.R

@Composable
fun TipOfMeAvatar(
    imageUrl: String,
    modifier: Modifier = Modifier,
) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl.takeIf { it.isNotBlank() })
            .crossfade(true)
            .build(),
        contentDescription = stringResource(R.string.scd_image),
        placeholder = painterResource(R.drawable.ic_user_avatar),
        error = painterResource(R.drawable.ic_user_avatar),
        contentScale = ContentScale.Crop,
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(colorResource(R.color.color_background_neutral_tertiary)),
    )
}

@Preview(name = "Avatar - Phone Day")
@Composable
private fun TipOfMeAvatarPreview() {
    // An empty URL previews the default-avatar fallback.
    TipOfMeAvatar(imageUrl = "")
}
