/*
 * Holds three composable lambdas, each built once by composableLambdaInstance and kept as a field
 * so callers reuse the same instance. lambda_1 draws a sample text line, while lambda_2 and
 * lambda_3 draw AiCharacterCreateIntroConceptStep with an empty prefillConcept and no-op
 * callbacks, differing only in isSubmitting.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.intro.composable.step

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

internal object `ComposableSingletons$AiCharacterCreateIntroConceptStepKt` {
    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(983157714, false) @Composable {
            // Shows a Thai example of a character concept in bold 20 sp grey text, with the colour
            // fixed at 0xFF727272.
            TunDBHelvethaicaText(
                text = "เช่น นักศึกษาวิศวะผู้เงียบขรึม ทรงผมสกินเฮด " +
                        "ชอบขับดูคาติ ภายนอกดูนิ่งแต่ที่จริงเร่าร้อน",
                fontSize = 20.sp, color = Color(0xFF727272),
                fontWeight = FontWeight.Bold
            )
        } as @Composable () -> Unit

    internal val lambda_2: @Composable () -> Unit =
        composableLambdaInstance(-1372607594, false) @Composable {
            AiCharacterCreateIntroConceptStep(prefillConcept = "", onBack = {}, isSubmitting = false, onSkip = {}, onSubmit = {})
        } as @Composable () -> Unit

    internal val lambda_3: @Composable () -> Unit =
        composableLambdaInstance(-393441556, false) @Composable {
            // Same call as lambda_2 except isSubmitting is true, so the two lambdas cover the
            // step's idle and submitting states.
            AiCharacterCreateIntroConceptStep(prefillConcept = "", onBack = {}, isSubmitting = true, onSkip = {}, onSubmit = {})
        } as @Composable () -> Unit
}
