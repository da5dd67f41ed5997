/*
 * Shows a back-arrow icon button for the sign-up flow that calls the caller's onClick when tapped.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.component

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.shared.models.R

/**
 * The caller's modifier goes to the IconButton, so size and placement come from outside. The icon
 * itself uses the shared left-arrow drawable, the common back string as its accessibility label,
 * and the inverse base color as its tint.
 */
@Composable
fun SignUpBackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_left),
            contentDescription = stringResource(R.string.common_back),
            tint = colorResource(id = R.color.color_base_inverse),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SignUpBackButtonPreview() {
    // The empty lambda only lets the preview render. Taps do nothing here.
    SignUpBackButton(onClick = {})
}
