/*
 * Draws an introduction image that Coil loads asynchronously from the model's source, fitted to
 * the full width and at least 96dp tall. Nothing is drawn while loading. On success the loaded
 * content is shown. On failure a bundled placeholder drawable fills the slot, using the same
 * content description.
 */
package com.melnevex.tunwalai.android.flow.common.ui.component.introduction

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionImageUiModel

@Composable
fun DetailIntroductionImage(
    uiModel: DetailIntroductionImageUiModel,
    modifier: Modifier = Modifier,
) {
    // The subcompose variant lets each load state supply its own composable, and the minimum
    // height keeps space reserved while the loading slot is empty.
    SubcomposeAsyncImage(
        model = uiModel.source,
        contentDescription = uiModel.contentDescription,
        contentScale = ContentScale.Fit,
        loading = {},
        success = {
            SubcomposeAsyncImageContent()
        },
        error = {
            Image(
                painter = painterResource(R.drawable.ic_common_empty),
                contentDescription = uiModel.contentDescription,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        },
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 96.dp),
    )
}
