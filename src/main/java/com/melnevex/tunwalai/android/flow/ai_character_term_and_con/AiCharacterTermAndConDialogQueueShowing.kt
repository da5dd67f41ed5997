/*
 * Contract for showing regulations as a queue of dialogs, reporting each shown item and the
 * unshown remainder on interruption.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con

import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationItem

interface AiCharacterTermAndConDialogQueueShowing {
    fun show(
        regulations: List<RegulationItem>,
        onShown: (RegulationItem) -> Unit,
        onInterrupted: (List<RegulationItem>) -> Unit,
    )
}
