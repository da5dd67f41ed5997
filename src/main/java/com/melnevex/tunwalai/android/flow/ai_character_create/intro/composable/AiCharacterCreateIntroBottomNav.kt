/*
 * Draws the fixed bottom bar of the AI character creation intro flow, and picks which buttons
 * appear from the current step index and the total step count. The caller owns all state: it
 * passes in the step, the enable flags and the loading flag, and gets taps back through onBack,
 * onNext and onCreateClick. Four previews render the bar at each step of a four-step flow.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.intro.composable

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * Bottom navigation bar for the AI Character Create Intro screen.
 *
 * Layout: Back button (outlined) | Next/Create button (filled)
 * - Back: shown from step 1 onward
 * - Next: enabled by [nextEnabledFirstStep] on the first step, by [nextEnabled] afterwards
 * - Last step: shows "สร้างตัวละคร" button
 * - Second-to-last step (concept): shows only the Back button
 */
@Composable
fun AiCharacterCreateIntroBottomNav(
    step: Int,
    totalSteps: Int,
    nextEnabledFirstStep: Boolean,
    nextEnabled: Boolean,
    createEnabled: Boolean = false,
    isLoading: Boolean = false,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onCreateClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // colorTunwalai700 fills the enabled Next and Create buttons. colorBack sets both the text and
    // the border of the outlined Back button, so one change restyles both.
    val colorTunwalai700 = darkColorResource(R.color.colorTunwalai700)
    val colorBack = darkColorResource(com.ironsource.adqualitysdk.sdk.R.color.colorAccent)
    val isFirstStep = step == 0
    // These flags can overlap on short flows. With totalSteps = 1, step 0 is both the first and
    // the create step. With totalSteps = 2, step 0 is both the first and the concept step, so the
    // row renders with no button at all.
    val isCreateStep = step == totalSteps - 1
    val isConceptStep = step == totalSteps - 2
    // Only the Next branch reads this value. The create step checks createEnabled instead.
    val currentCanProceed = if (isFirstStep) nextEnabledFirstStep else nextEnabled

    // The inset padding is applied to the inner row, so the black surface still stretches behind
    // the system navigation bar while the buttons sit above it.
    Surface(modifier = modifier.fillMaxWidth(), color = Color.Black) {
        // Each visible button takes weight 1f. Two buttons split the width equally around the 16dp
        // gap, and a lone button stretches across the whole row.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Back button — hidden on first step
            if (!isFirstStep) {
                // Back has no enabled condition, so it stays tappable even while isLoading is true
                // on the create step.
                OutlinedButton(
                    onClick = onBack,
                    modifier =
                        Modifier
                            .weight(1f)
                            .height(40.dp),
                    shape = RoundedCornerShape(20.dp),
                    colors =
                        ButtonDefaults.outlinedButtonColors(
                            containerColor = Color.Transparent,
                            contentColor = colorBack,
                        ),
                    border = BorderStroke(1.dp, colorBack),
                ) {
                    TunDBHelvethaicaText(
                        text = "ย้อนกลับ",
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        color = colorBack,
                    )
                }
            }

            when {
                // isCreateStep is tested first, so it wins whenever it overlaps isConceptStep. A
                // step greater than totalSteps - 1 matches neither case and falls through to the
                // Next branch.
                isCreateStep -> {
                    Button(
                        onClick = onCreateClick,
                        modifier =
                            Modifier
                                .weight(1f)
                                .height(40.dp),
                        enabled = createEnabled && !isLoading,
                        shape = RoundedCornerShape(20.dp),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = colorTunwalai700,
                                contentColor = Color.White,
                                disabledContainerColor = Color(0xFF3A3A3A),
                                disabledContentColor = Color(0xFF9F9F9F),
                            ),
                    ) {
                        // The text color repeats the button's enabled condition and overrides the
                        // disabled content color set above, so the two must be changed together.
                        // While isLoading is true, the label switches to the saving text and the
                        // button stays disabled even when createEnabled is true.
                        TunDBHelvethaicaText(
                            text = if (isLoading) "กำลังบันทึก..." else "สร้างตัวละคร",
                            fontSize =  20.sp,
                            fontWeight = FontWeight.Medium,
                            color = if (createEnabled && !isLoading) Color(0xFF121212) else Color(0xFF9F9F9F),
                        )
                    }
                }
                // Example with totalSteps = 4: step 2 lands here, so the row holds only Back,
                // which then fills the full width.
                isConceptStep -> {
                    // No forward button on the concept step, only Back is shown
                }
                else -> {
                    Button(
                        onClick = onNext,
                        modifier =
                            Modifier
                                .weight(1f)
                                .height(40.dp),
                        enabled = currentCanProceed,
                        shape = RoundedCornerShape(20.dp),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = colorTunwalai700,
                                contentColor = Color.White,
                                disabledContainerColor = Color(0xFF3A3A3A),
                                disabledContentColor = Color(0xFF9F9F9F),
                            ),
                    ) {
                        // Like the create button, this color mirrors currentCanProceed by hand. On
                        // step 0 that value is nextEnabledFirstStep, so nextEnabled has no effect
                        // there.
                        TunDBHelvethaicaText(
                            text = "ถัดไป",
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            color = if (currentCanProceed) Color(0xFF121212) else Color(0xFF9F9F9F),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Step 0 of a four-step flow: no Back button, and Next is enabled through nextEnabledFirstStep
 * even though nextEnabled is false. Only this preview sets the night uiMode.
 */
@Preview(
    name = "Intro Bottom Nav Step 0 – Phone Dark",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    device = "spec:width=411dp,height=891dp",
)
@Composable
private fun AiCharacterCreateIntroBottomNavPreview() {
    Surface(
        color = Color(0xFF121212)
    ) {
        AiCharacterCreateIntroBottomNav(
            step = 0,
            totalSteps = 4,
            nextEnabledFirstStep = true,
            nextEnabled = false,
            createEnabled = false,
            onBack = {},
            onNext = {},
        )
    }
}

/**
 * Step 1 of four: Back and an enabled Next share the row equally.
 */
@Preview(
    name = "Intro Bottom Nav Step 1 – Back + Next",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
@Composable
private fun AiCharacterCreateIntroBottomNavStep1Preview() {
    Surface(
        color = Color(0xFF121212)
    ) {
        AiCharacterCreateIntroBottomNav(
            step = 1,
            totalSteps = 4,
            nextEnabledFirstStep = true,
            nextEnabled = true,
            createEnabled = false,
            onBack = {},
            onNext = {},
        )
    }
}

/**
 * Step 2 equals totalSteps - 2, so only Back renders, and the enable flags passed here change
 * nothing visible.
 */
@Preview(
    name = "Intro Bottom Nav Step 2 – Concept (Back only)",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
@Composable
private fun AiCharacterCreateIntroBottomNavConceptPreview() {
    Surface(
        color = Color(0xFF121212)
    ) {
        AiCharacterCreateIntroBottomNav(
            step = 2,
            totalSteps = 4,
            nextEnabledFirstStep = true,
            nextEnabled = true,
            createEnabled = false,
            onBack = {},
            onNext = {},
        )
    }
}

/**
 * Step 3 is the last step, so the enabled Create button appears next to Back. onCreateClick keeps
 * its empty default, so tapping Create in the preview does nothing.
 */
@Preview(
    name = "Intro Bottom Nav Step 3 – Create",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
@Composable
private fun AiCharacterCreateIntroBottomNavCreatePreview() {
    Surface(
        color = Color(0xFF121212)
    ) {
        AiCharacterCreateIntroBottomNav(
            step = 3,
            totalSteps = 4,
            nextEnabledFirstStep = true,
            nextEnabled = true,
            createEnabled = true,
            onBack = {},
            onNext = {},
        )
    }
}
