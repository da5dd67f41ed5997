/*
 * Shows a modal bottom sheet for creating a character image with AI, along with two small pieces
 * for a style thumbnail and a tab chip. The sheet keeps no state of its own. Every value and
 * callback comes from the caller and goes unchanged into
 * AiCharacterCreateImageWithAiBottomSheetContent. While isLoading is true, the sheet cannot be
 * hidden by swiping, pressing back or tapping outside. StyleItem and TabChip take their selected
 * look from a boolean and report taps through onClick.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterImageStyleOption

/**
 * Height in dp of the tab content area.
 */
val CONTENT_BY_TAB_HEIGHT_DP = 28.dp + 8.dp + 120.dp

/**
 * Lays out a fixed-width column with a thumbnail above a one-line label. The whole column is the
 * tap target, so a tap on the label also counts as a tap on the item.
 */
@Composable
internal fun StyleItem(
    option: AiCharacterImageStyleOption,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Size and height are both 80dp, so the thumbnail, the image height and the placeholder all
    // line up.
    val thumbnailSize = 80.dp
    val thumbnailHeight = 80.dp
    val borderWidth = 2.dp
    val spacing = 8.dp
    // The width is 80dp + 8dp = 88dp, which leaves 8dp of room beside the thumbnail for the
    // centred label.
    Column(
        modifier = Modifier
            .width(thumbnailSize + spacing)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The clip comes before the border so the image corners match the 8dp rounding. When not
        // selected, `then` adds an empty Modifier, so the box keeps the same size either way.
        Box(
            modifier = Modifier
                .size(thumbnailSize)
                .clip(RoundedCornerShape(8.dp))
                .then(
                    if (selected)
                        Modifier.border(
                            width = borderWidth,
                            color = darkColorResource(R.color.colorTunwalai700),
                            shape = RoundedCornerShape(8.dp)
                        )
                    else Modifier
                ),
            contentAlignment = Alignment.TopStart
        ) {
            val thumbUrl = option.thumbnailUrl
            // A null thumbnailUrl draws a gray box of the same 80dp size, so items without an
            // image keep the row aligned.
            if (thumbUrl != null) {
                // Crop fills the full width at 80dp high and cuts off any overflow. The label
                // doubles as the accessibility description.
                AsyncImage(
                    model = thumbUrl,
                    contentDescription = option.label,
                    modifier = Modifier.fillMaxWidth().height(thumbnailHeight),
                    contentScale = androidx.compose.ui.layout.ContentScale.Crop
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(thumbnailSize)
                        .background(darkColorResource(R.color.colorGray700))
                )
            }
        }

        // maxLines = 1 keeps long labels from growing the item taller than its neighbours.
        TunDBHelvethaicaText(
            text = option.label,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(R.color.colorGray900),
            maxLines = 1
        )
    }
}

/**
 * Draws a pill-shaped tab 32dp high. Selected tabs get a filled background with dark text, and
 * unselected tabs are transparent with gray text.
 */
@Composable
internal fun TabChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 999dp corner radius is far more than half the 32dp height, so both ends are fully round.
    // Because clickable comes after clip, the ripple stays inside the pill, and because it comes
    // before padding, the 16dp side padding is tappable too.
    Box(
        modifier = modifier
            .height(32.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(
                if (selected) darkColorResource(R.color.colorTunwalai700)
                else Color.Transparent
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        TunDBHelvethaicaText(
            text = text,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = if (selected) darkColorResource(R.color.colorMainScreenNight) else darkColorResource(R.color.colorGray600),
            maxLines = 1
        )
    }
}

/**
 * Bottom sheet: AI character image generation.
 * While [isLoading] is true the sheet cannot be dismissed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterCreateImageWithAiBottomSheet(
    onDismissRequest: () -> Unit,
    onConfirm: (String, String) -> Unit,
    styles: List<AiCharacterImageStyleOption>,
    isSaving: Boolean = false,
    onRetry: (() -> Unit)? = null,
    characterId: String?,
    onStyleSelected: (String) -> Unit,
    hasCharacterData: Boolean,
    isCustomTab: Boolean,
    onAddCharacterDataClick: () -> Unit,
    onTabChange: (Boolean) -> Unit,
    customDescription: String,
    onCustomDescriptionChange: (String) -> Unit,
    isLoading: Boolean = false,
    modifier: Modifier = Modifier
) {
    // skipPartiallyExpanded opens the sheet straight to full height. When loading,
    // confirmValueChange rejects only the Hidden target, so a swipe down snaps back while other
    // state changes still go through.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { value ->
            if (!isLoading) true
            else value != SheetValue.Hidden
        }
    )
    // Back press dismissal follows the same rule and is turned off while loading.
    val modalSheetProperties = ModalBottomSheetProperties(
        shouldDismissOnBackPress = !isLoading
    )

    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
    )

    // The loading check is repeated here because taps outside the sheet reach onDismissRequest
    // without going through confirmValueChange. dragHandle = null means no handle is drawn above
    // the content.
    ModalBottomSheet(
        onDismissRequest = { if (!isLoading) onDismissRequest() },
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        containerColor = darkColorResource(R.color.colorMainScreenNight),
        dragHandle = null,
        properties = modalSheetProperties
    ) {
        // Every argument is forwarded as given, including the unguarded onDismissRequest and
        // onConfirm, so the content decides when to call them.
        AiCharacterCreateImageWithAiBottomSheetContent(
            hasCharacterData = hasCharacterData,
            isCustomTab = isCustomTab,
            isSaving = isSaving,
            styles = styles,
            onRetry = onRetry,
            characterId = characterId,
            onStyleSelected = onStyleSelected,
            onTabChange = onTabChange,
            onAddCharacterDataClick = onAddCharacterDataClick,
            customDescription = customDescription,
            isLoading = isLoading,
            onCustomDescriptionChange = onCustomDescriptionChange,
            onDismissRequest = onDismissRequest,
            onConfirm = onConfirm,
        )
    }
}

/**
 * Renders the sheet on the character-data tab (isCustomTab = false) with sample styles and nothing
 * loading.
 */
@Preview(
    name = "Create Image With AI – From character data (empty)",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
@Composable
private fun AiCharacterCreateImageWithAiBottomSheetPreviewEmpty() {
    AiCharacterCreateImageWithAiBottomSheet(
        styles = FakeUi.imageStyleOptions(),
        hasCharacterData = true,
        isCustomTab = false,
        characterId = "1",
        onStyleSelected = {},
        onAddCharacterDataClick = {},
        onTabChange = {},
        customDescription = "",
        onCustomDescriptionChange = {},
        isLoading = false,
        onDismissRequest = {},
        onConfirm = { _, _ -> },
        isSaving = false,
        onRetry = null,
    )
}

/**
 * These three annotations on one function render the same arguments: custom tab, empty
 * description, isLoading and isSaving false. They differ only in device size and night mode.
 */
@Preview(
    name = "Create Image With AI – From character data (has data)",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
@Preview(
    name = "Create Image With AI – Write description",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES
)
@Preview(
    name = "Create Image With AI – Loading",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240",
)
@Composable
private fun AiCharacterCreateImageWithAiBottomSheetPreview() {
    AiCharacterCreateImageWithAiBottomSheet(
        styles = FakeUi.imageStyleOptions(),
        hasCharacterData = true,
        isCustomTab = true,
        characterId = "1",
        onStyleSelected = {},
        onAddCharacterDataClick = {},
        onTabChange = {},
        customDescription = "",
        onCustomDescriptionChange = {},
        isLoading = false,
        onDismissRequest = {},
        onConfirm = { _, _ -> },
        isSaving = false,
        onRetry = null,
    )
}
