/*
 * Renders a 56dp search bar with three parts: a back chevron, a pill-shaped single-line text field
 * and a clear icon. It reports edits, the IME search action, clear taps and back taps to the
 * caller through callbacks. The caller owns the query string. A local TextFieldValue holds the
 * text and cursor between recompositions. An effect keyed on query overwrites that local value
 * whenever the outside query differs from it. A second effect focuses the field and shows the
 * keyboard when requestFocusOnLaunch is true.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * Placeholder and clear-icon visibility read query, not the local field. The caller is expected to
 * feed the text from onQueryChanged back in as query for them to track what is typed.
 */
@Composable
fun SearchComposeTopBar(
    query: String,
    onQueryChanged: (String) -> Unit,
    onSearch: () -> Unit,
    onClear: () -> Unit,
    onBack: () -> Unit,
    requestFocusOnLaunch: Boolean = true,
    modifier: Modifier = Modifier
) {
    // Remembered so the instance attached to the text field below is the same one the launch
    // effect asks for focus. The effect runs after composition, when that modifier is already
    // attached.
    val focusRequester = remember { FocusRequester() }
    // Can be null when no keyboard controller is available, hence the safe call when showing it.
    val keyboard = LocalSoftwareKeyboardController.current
    // Unkeyed remember reads query only on first composition; later outside changes arrive through
    // the effect below. Selection at query.length puts the cursor at the end, e.g. "abc" gives
    // TextRange(3).
    var textState by remember {
        mutableStateOf(TextFieldValue(query, selection = TextRange(query.length)))
    }

    // Keep the local field in sync when the query is changed from outside
    LaunchedEffect(query) {
        // Comparing text alone keeps the user's cursor and selection when query comes back equal
        // to what was typed. An outside change, such as a clear setting "", replaces the field
        // with the cursor at 0.
        if (textState.text != query) {
            textState = TextFieldValue(query, selection = TextRange(query.length))
        }
    }

    // Keyed on the flag, so the effect runs again only when the flag changes. Turning it from
    // false to true later focuses the field then.
    LaunchedEffect(requestFocusOnLaunch) {
        if (requestFocusOnLaunch) {
            focusRequester.requestFocus()
            keyboard?.show()
        }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 40dp target with 10dp padding leaves a 20dp icon. Clipping before clickable keeps the
        // press ripple circular.
        Icon(
            painter = painterResource(R.drawable.layout_ic_24_chevron_left),
            contentDescription = "ย้อนกลับ",
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .clickable(onClick = onBack)
                .padding(10.dp),
            tint = colorResource(R.color.color_icon_neutral_primary)
        )

        // Shared with the clear icon, which sets indication to null, so tapping it shows no
        // ripple.
        val interactionSource = remember { MutableInteractionSource() }

        // onValueChange also fires for cursor-only moves. Every change updates the local state,
        // but the caller is told only when the text differs from the current query.
        BasicTextField(
            value = textState,
            onValueChange = { nextValue ->
                textState = nextValue
                if (nextValue.text != query) {
                    onQueryChanged(nextValue.text)
                }
            },
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester),
            singleLine = true,
            textStyle = TextStyle(color = colorResource(R.color.color_text_neutral_primary)),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch() }),
            cursorBrush = SolidColor(colorResource(R.color.color_text_brand_default)),
            decorationBox = { innerTextField ->
                Surface(
                    shape = CircleShape,
                    color = colorResource(R.color.color_base_bg_base),
                    border = BorderStroke(1.dp, colorResource(R.color.color_border_neutral_default))
                ) {
                    // The 40dp pill sits centred inside the 56dp outer row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .padding(horizontal = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.layout_ic_20_search),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = colorResource(R.color.color_icon_neutral_placeholder)
                        )
                        // The Box stacks the placeholder under the inner field, so both start at
                        // the same spot. Weight gives the text area the width left between the two
                        // icons.
                        Box(
                            modifier = Modifier.weight(1f)
                        ) {
                            // isBlank treats a whitespace-only query like "  " as empty, so the
                            // placeholder still shows behind the spaces.
                            if (query.isBlank()) {
                                TunTypographyText(
                                    text = "พิมพ์คำที่ต้องการค้นหา",
                                    token = TunTypographyTextToken.BodyBase,
                                    color = colorResource(R.color.color_text_neutral_tertiary),
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                            innerTextField()
                        }
                        // isNotEmpty, unlike the placeholder check, shows the clear icon for a
                        // whitespace-only query too.
                        if (query.isNotEmpty()) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "ล้างคำค้น",
                                modifier = Modifier
                                    .size(20.dp)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null,
                                        onClick = onClear
                                    ),
                                tint = colorResource(R.color.color_icon_neutral_tertiary)
                            )
                        }
                    }
                }
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SearchComposeTopBarPreview() {
    // Focus is turned off so the preview neither requests focus nor shows a keyboard. The
    // two-character query hides the placeholder and shows the clear icon.
    MaterialTheme {
        SearchComposeTopBar(
            query = "ชม",
            onQueryChanged = {},
            onSearch = {},
            onClear = {},
            onBack = {},
            requestFocusOnLaunch = false
        )
    }
}
