/*
 * Holds optional writer and illustrator labels, an optional writer name, and a gold-writer flag.
 */
package com.melnevex.tunwalai.android.flow.common.ui.model

data class DetailCreatorCreditUiModel(
    val writerLabel: String?,
    val writerName: String?,
    val illustratorLabel: String?,
    val isGoldWriter: Boolean,
)
