/*
 * Renders a search row with a back button and a single-line text field drawn as an outlined,
 * rounded field that has a search icon, a placeholder and a clear button. The field keeps its own
 * text-and-selection state, reports each edit and focus change to the caller, and copies in the
 * query again whenever the caller changes it. The preview at the end shows the bar with a sample
 * query.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
fun AiCharacterSearchBar(
    query: String,
    modifier: Modifier = Modifier,
    onLeadingClick: () -> Unit = {},
    onQueryChange: (String) -> Unit = {},
    onClearQueryClick: () -> Unit = {},
    onFocusChange: (Boolean) -> Unit = {},
) {
    // The state holds the selection as well as the text, and remember has no key, so it is built
    // once from the first query with the cursor at its end (for "cat", at 3). Later query values
    // reach it only through the effect below.
    val textFieldValue = remember {
        mutableStateOf(TextFieldValue(text = query, selection = TextRange(query.length)))
    }

    // Keep the field in sync when the query is changed from outside
    LaunchedEffect(key1 = query) {
        // Typing updates this state and then reports the text, so the query that comes back
        // usually matches already. Skipping the copy in that case keeps a cursor the user placed
        // mid-text from jumping to the end.
        if (textFieldValue.value.text != query) {
            // Covers changes made by the caller, such as a clear, and puts the cursor at the end
            // of the new text (0 for an empty query).
            textFieldValue.value = TextFieldValue(text = query, selection = TextRange(query.length))
        }
    }

    // The caller's modifier applies to the whole row, and the row is always stretched to full
    // width on top of it.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onLeadingClick) {
            Icon(
                painter = painterResource(id = R.drawable.ic_tw_arrow_back_noti),
                contentDescription = null,
                tint = Color.White,
            )
        }

        // One interaction source is shared by the field, the decoration box and the container, so
        // all three see the same focus and press state.
        val interactionSource = remember { MutableInteractionSource() }
        // The focused and unfocused entries hold the same values, so the border and background do
        // not change when the field gains focus.
        val colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color.White,
            unfocusedTextColor = Color.White,
            focusedContainerColor = Color(0xFF121212),
            unfocusedContainerColor = Color(0xFF121212),
            cursorColor = darkColorResource(R.color.colorAccent),
            focusedBorderColor = Color(0xFF3B3B3B),
            unfocusedBorderColor = Color(0xFF3B3B3B),
        )

        // The full value, with its selection, is stored before only the text is reported. The
        // caller never sees the cursor position.
        BasicTextField(
            value = textFieldValue.value,
            onValueChange = {
                textFieldValue.value = it
                onQueryChange(it.text)
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onFocusChanged { focusState ->
                    onFocusChange(focusState.isFocused)
                },
            textStyle = TextStyle(
                color = Color(0xFFDDDDDD),
                fontSize = 20.sp,
            ),
            cursorBrush = SolidColor(value = darkColorResource(R.color.colorAccent)),
            singleLine = true,
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                OutlinedTextFieldDefaults.DecorationBox(
                    value = textFieldValue.value.text,
                    innerTextField = innerTextField,
                    enabled = true,
                    interactionSource = interactionSource,
                    placeholder = {
                        Text(text = stringResource(id = R.string.search))
                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_search),
                            contentDescription = null,
                        )
                    },
                    trailingIcon = {
                        if (query.isNotBlank()) {
                            // This button shows only while the query parameter, not the local
                            // text, is non-blank, so a query of only spaces shows none. It only
                            // calls the callback, and the field empties once the caller passes
                            // back an empty query.
                            IconButton(onClick = onClearQueryClick) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_tw_close_noti),
                                    contentDescription = null,
                                )
                            }
                        }
                    },
                    singleLine = true,
                    colors = colors,
                    container = {
                        OutlinedTextFieldDefaults.Container(
                            enabled = true,
                            isError = false,
                            interactionSource = interactionSource,
                            colors = colors,
                            shape = RoundedCornerShape(8.dp),
                        )
                    },
                    visualTransformation = VisualTransformation.None,
                    contentPadding = OutlinedTextFieldDefaults.contentPadding(
                        start = 0.dp,
                        top = 8.dp,
                        end = 0.dp,
                        bottom = 8.dp,
                    ),
                )
            },
        )
    }
}

@Preview
@Composable
private fun AiCharacterSearchBarPreview() {
    MaterialTheme {
        // The modifier is passed as the empty Modifier, so the bar uses just its own full-width
        // layout and the callbacks stay as no-ops.
        AiCharacterSearchBar(query = "ทดลอง", modifier = Modifier)
    }
}
