/*
 * Draws the sign-in back arrow as an icon button that forwards taps to the caller's onClick, with
 * a preview.
 */
package com.melnevex.tunwalai.android.flow.sign_in.ui.component

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.shared.models.R

@Composable
internal fun SignInBackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.testTag("sign_in_back_button"),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_back_default),
            contentDescription = stringResource(com.melnevex.shared.models.R.string.common_back_content_description),
            tint = colorResource(R.color.color_base_inverse),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SignInBackButtonPreview() {
    SignInBackButton(onClick = {})
}
