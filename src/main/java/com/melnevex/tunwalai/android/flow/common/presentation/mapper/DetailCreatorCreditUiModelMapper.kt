/*
 * Builds the creator credit from optional writer and illustrator names. Names that are blank after
 * trimming count as absent, and null is returned when neither name remains.
 */
package com.melnevex.tunwalai.android.flow.common.presentation.mapper

import android.content.Context
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.common.ui.model.DetailCreatorCreditUiModel

internal object DetailCreatorCreditUiModelMapper {

    fun map(
        context: Context,
        writerName: String?,
        illustratorName: String?,
        isGoldWriter: Boolean,
    ): DetailCreatorCreditUiModel? {
        val normalizedWriterName = writerName?.trim()?.takeIf(String::isNotEmpty)
        val normalizedIllustratorName = illustratorName?.trim()?.takeIf(String::isNotEmpty)

        if (normalizedWriterName == null && normalizedIllustratorName == null) {
            return null
        }

        // The gold flag survives only when there is a writer name to attach it to, so an
        // illustrator-only credit never carries it.
        return DetailCreatorCreditUiModel(
            writerLabel = normalizedWriterName?.let { context.getString(R.string.writer_label) },
            writerName = normalizedWriterName,
            illustratorLabel = normalizedIllustratorName?.let {
                // Unlike the writer label, this label is a formatted string that embeds the
                // illustrator name itself.
                context.getString(R.string.illustrator_label, normalizedIllustratorName)
            },
            isGoldWriter = isGoldWriter && normalizedWriterName != null,
        )
    }
}
