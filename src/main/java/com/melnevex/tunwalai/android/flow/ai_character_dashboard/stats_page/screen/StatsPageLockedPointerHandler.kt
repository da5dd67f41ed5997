/*
 * Keeps marking pointer changes as consumed, so other handlers see them as already handled.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Consumes every incoming pointer change.
object StatsPageLockedPointerHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // Runs until the enclosing pointer input coroutine is cancelled.
            while (true) {
                awaitPointerEvent().changes.forEach { change ->
                    change.consume()
                }
            }
        }
    }
}
