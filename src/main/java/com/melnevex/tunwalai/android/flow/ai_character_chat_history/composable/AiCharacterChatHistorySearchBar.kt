package com.melnevex.tunwalai.android.flow.ai_character_chat_history.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * The chat history search field. Every keystroke goes to [onSearchQueryChange]; the query is also
 * passed to [onSearchQueryDebounced] once typing has paused for [SEARCH_DEBOUNCE_MILLIS].
 *
 * The placeholder and the search icon are the fixed lambdas of
 * `ComposableSingletons$AiCharacterChatHistorySearchBarKt`.
 */
@Composable
fun AiCharacterChatHistorySearchBar(
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onSearchQueryDebounced: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Restarted on each change of the query, so only the last value of a burst of typing is
    // passed on.
    LaunchedEffect(searchQuery) {
        delay(SEARCH_DEBOUNCE_MILLIS)
        onSearchQueryDebounced(searchQuery)
    }

    TextField(
        value = searchQuery,
        onValueChange = onSearchQueryChange,
        modifier = modifier.fillMaxWidth(),
        singleLine = true,
        placeholder = `ComposableSingletons$AiCharacterChatHistorySearchBarKt`.searchPlaceholder,
        leadingIcon = `ComposableSingletons$AiCharacterChatHistorySearchBarKt`.searchIcon,
        shape = RoundedCornerShape(12.dp),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color(0xFF2E2E2E),
            unfocusedContainerColor = Color(0xFF2E2E2E),
            focusedTextColor = Color.White,
            unfocusedTextColor = Color.White,
            cursorColor = Color.White,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}

private const val SEARCH_DEBOUNCE_MILLIS = 300L
