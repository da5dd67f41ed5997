/*
 * Defines the fixed composable pieces of a report bottom sheet: one empty slot and six text
 * labels. Each is a property getter that returns a lambda, and each label draws one medium-weight
 * TunDBHelvethaicaText. Five of the seven take a RowScope receiver, so they can only be placed in
 * row-based slots such as button content.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * Draws nothing, for places where the sheet expects composable content but nothing should be
 * shown.
 */
internal val reportBottomSheetEmptyContent: @Composable() () -> Unit
    get() = {}

/**
 * The text is a literal rather than a string resource, so it stays the same in every locale and is
 * changed only by editing this line; it is 18 sp in the main night color.
 */
internal val reportBottomSheetRetryLabel: @Composable() RowScope.() -> Unit
    get() = {
        TunDBHelvethaicaText(
        	text = "ลองอีกครั้ง",
        	fontWeight = FontWeight.Medium,
        	fontSize = 18.sp,
        	color = darkColorResource(colorRes = R.color.colorMainScreenNight)
        	)
    }

/**
 * Unlike the other labels, this has no RowScope receiver, so it fits a plain composable slot; it
 * is also smaller, at 16 sp in gray.
 */
internal val reportBottomSheetReSelectLabel: @Composable() () -> Unit
    get() = {
        TunDBHelvethaicaText(
            text = stringResource(id = R.string.title_reSelect),
        	fontWeight = FontWeight.Medium,
        	fontSize = 16.sp,
        	color = darkColorResource(colorRes = R.color.colorGray600)
        	)
    }

/**
 * Same size and weight as the clear-chat label, but drawn in the accent color.
 */
internal val reportBottomSheetClearMessagesLabel: @Composable() RowScope.() -> Unit
    get() = {
        TunDBHelvethaicaText(
            text = stringResource(id = R.string.title_clearSystemMessage),
        	fontWeight = FontWeight.Medium,
        	fontSize = 18.sp,
        	color = darkColorResource(colorRes = R.color.colorAccent)
        	)
    }

/**
 * Uses the clear-chat dialog header string, styled like the retry label at 18 sp in the main night
 * color.
 */
internal val reportBottomSheetClearChatLabel: @Composable() RowScope.() -> Unit
    get() = {
        TunDBHelvethaicaText(
            text = stringResource(id = R.string.dialog_header_clear_chat_message),
        	fontWeight = FontWeight.Medium,
        	fontSize = 18.sp,
        	color = darkColorResource(colorRes = R.color.colorMainScreenNight)
        	)
    }

/**
 * Renders exactly the same as reportBottomSheetClearMessagesLabel and
 * reportBottomSheetClearMessagesLabel3, so a change to one must be repeated in the others.
 */
internal val reportBottomSheetClearMessagesLabel2: @Composable() RowScope.() -> Unit
    get() = {
        TunDBHelvethaicaText(
            text = stringResource(id = R.string.title_clearSystemMessage),
        	fontWeight = FontWeight.Medium,
        	fontSize = 18.sp,
        	color = darkColorResource(colorRes = R.color.colorAccent)
        	)
    }

/**
 * Reads title_clearSystemMessage during composition, so the text shown follows the current
 * locale's resource.
 */
internal val reportBottomSheetClearMessagesLabel3: @Composable() RowScope.() -> Unit
    get() = {
        TunDBHelvethaicaText(
            text = stringResource(id = R.string.title_clearSystemMessage),
        	fontWeight = FontWeight.Medium,
        	fontSize = 18.sp,
        	color = darkColorResource(colorRes = R.color.colorAccent)
        	)
    }
