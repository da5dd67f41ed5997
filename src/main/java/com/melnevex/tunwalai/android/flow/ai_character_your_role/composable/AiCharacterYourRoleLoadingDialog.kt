/*
 * Wraps the loading spinner in a Material AlertDialog, giving a modal that shows progress with no
 * buttons. The user cannot close the dialog from inside it. It stays on screen for as long as the
 * caller keeps composing AiCharacterYourRoleLoadingDialog and goes away once the caller stops. The
 * previews render the dialog on phone and tablet sizes, in day and night modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
fun AiCharacterYourRoleLoadingDialog() {
    // onDismissRequest does nothing, so a back press or an outside tap leaves the dialog open.
    // confirmButton is an empty slot, so no buttons are drawn. The spinner's Box takes 40% of the
    // width of the text slot.
    AlertDialog(
        onDismissRequest = {

        },
        confirmButton = {

        },
        text = {
            AiCharacterYourRoleLoading(modifier = Modifier.fillMaxWidth(0.4f))
        },
        containerColor = darkColorResource(R.color.colorMainScreenNight)
    )
}

@Preview(name = "Phone - Day", device = "id:pixel_6_pro")
@Preview(name = "Phone - Dark", device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Tablet - Day", device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(
    name = "Tablet - Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun AiCharacterYourRoleLoadingDialogPreview() {
    MaterialTheme(
        colorScheme = darkColorScheme(),
        typography = MaterialTheme.typography,
        shapes = MaterialTheme.shapes
    ) { AiCharacterYourRoleLoadingDialog() }
}
