/*
 * Shows a character profile in a modal bottom sheet with a fixed title and a body that switches
 * between an error message, a loading shimmer and selectable profile text, depending on the ui
 * model passed in. The sheet holds no content state of its own, and a user dismissal is reported
 * through onDismissRequest. Its height is capped at three quarters of the screen, and only the
 * body scrolls. Three previews render the success, loading and error states.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatCharacterInfoDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.previews.AiCharacterChatPreviewProvider

/**
 * The default sheet state passes true for skipPartiallyExpanded, so the sheet opens fully expanded
 * with no half-height stop.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterChatCharacterInfoDialog(
	dialog: AiCharacterChatCharacterInfoDialogUiModel,
	onDismissRequest: () -> Unit,
	modifier: Modifier = Modifier,
	state: SheetState = rememberModalBottomSheetState(
		true
	),
) {
	// The cap is taken from the screen height, e.g. an 800dp screen gives a 600dp limit. Because
	// heightIn comes before the paddings, that limit includes the 24dp top and 36dp bottom
	// padding.
	val maxHeight = 0.75f * LocalConfiguration.current.screenHeightDp.dp

	// The scroll state is remembered across recompositions, so the body keeps its position while
	// the dialog model changes.
	val scrollState = rememberScrollState()

	// With an empty dragHandle no handle is drawn, and with zero tonal elevation the container
	// color is shown without a tonal tint.
	ModalBottomSheet(
		onDismissRequest = onDismissRequest,
		modifier = modifier,
		sheetState = state,
		containerColor = darkColorResource(
			colorRes = com.melnevex.shared.models.R.color.colorMainScreenNight
		),
		tonalElevation = 0.dp,
		dragHandle = {},
	) {
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.heightIn(
					max = maxHeight
				)
				.padding(
					top = 24.dp
				)
				.padding(
					horizontal = 24.dp
				)
				.padding(
					bottom = 36.dp
				),
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			TunDBHelvethaicaText(
				text = stringResource(
					id = R.string.common_character_profile
				),
				fontSize = 24.sp,
				fontWeight = FontWeight.Bold,
				color = darkColorResource(
					colorRes = com.melnevex.shared.models.R.color.colorGray900
				),
			)

			Spacer(
				modifier = Modifier.height(24.dp)
			)

			// A weight of 1f with fill = false lets the body shrink to short content, yet caps it
			// at the space left under the title and spacer. Long text then scrolls here while the
			// title stays visible.
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.weight(
						weight = 1f,
						fill = false,
					)
					.verticalScroll(
						state = scrollState
					),
			) {
				// Error and Loading are matched as single instances, and only Success carries
				// content.
				when (dialog) {
					AiCharacterChatCharacterInfoDialogUiModel.Error -> {
						TunPaethaiText(
							text = stringResource(
								id = R.string.error_description
							),
							fontSize = 18.sp,
							color = darkColorResource(
								colorRes = com.melnevex.shared.models.R.color.colorGray900
							),
							style = TextStyle(
								lineHeight = 28.sp,
							),
						)
					}

					AiCharacterChatCharacterInfoDialogUiModel.Loading -> {
						AiCharacterChatCharacterInfoDialogShimmer()
					}

					is AiCharacterChatCharacterInfoDialogUiModel.Success -> {
						// Only the success text can be selected and copied.
						SelectionContainer {
							TunPaethaiText(
								text = dialog.content,
								fontSize = 18.sp,
								color = darkColorResource(
									colorRes = com.melnevex.shared.models.R.color.colorGray900
								),
								style = TextStyle(
									lineHeight = 28.sp,
								),
							)
						}
					}
				}
			}
		}
	}
}

/**
 * Each preview renders on a Pixel 6 Pro frame with system UI, using no-op dismissal.
 */
@Preview(
	device = "id:pixel_6_pro",
	showSystemUi = true,
)
@Composable
private fun AiCharacterChatCharacterInfoDialogPreview() {
	// The success preview takes its sample text from the shared preview provider.
	AiCharacterChatCharacterInfoDialog(
		dialog = AiCharacterChatPreviewProvider.characterInfoDialogSuccess,
		onDismissRequest = {},
	)
}

@Preview(
	device = "id:pixel_6_pro",
	showSystemUi = true,
)
@Composable
private fun AiCharacterChatCharacterInfoDialogLoadingPreview() {
	AiCharacterChatCharacterInfoDialog(
		dialog = AiCharacterChatCharacterInfoDialogUiModel.Loading,
		onDismissRequest = {},
	)
}

@Preview(
	device = "id:pixel_6_pro",
	showSystemUi = true,
)
@Composable
private fun AiCharacterChatCharacterInfoDialogErrorPreview() {
	AiCharacterChatCharacterInfoDialog(
		dialog = AiCharacterChatCharacterInfoDialogUiModel.Error,
		onDismissRequest = {},
	)
}

// Intentionally empty content
private val emptyContent: @Composable () -> Unit = {}
