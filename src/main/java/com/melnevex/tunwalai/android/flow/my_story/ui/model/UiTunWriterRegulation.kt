/*
 * Parcelable UI state for a regulation screen: title, labels, accept and scroll flags, confirm
 * loading state and ordered content blocks, which are empty by default.
 */
package com.melnevex.tunwalai.android.flow.my_story.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiTunWriterRegulation(
    val id: String,
    val title: String,
    val confirmLabel: String,
    val requiredAccept: Boolean,
    val showCloseButton: Boolean,
    val requireScrollToEnableConfirm: Boolean,
    val isConfirmLoading: Boolean = false,
    val updatedAtLabel: String? = null,
    val blocks: List<UiTunWriterRegulationBlock> = emptyList(),
) : Parcelable
