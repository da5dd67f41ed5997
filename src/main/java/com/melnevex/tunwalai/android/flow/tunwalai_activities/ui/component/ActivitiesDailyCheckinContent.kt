/*
 * Lays out the daily check-in panel: a centred title, description and claim rules, then the
 * caller's reward content, then a full-width claim button with rounded ends. The caller owns both
 * the enabled flag and the click handler. enabled switches the button background and label between
 * a highlighted pair and a grey pair of colours, and when it is false, Compose does not deliver
 * clicks to onClaim.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

/**
 * rewards is a slot; whatever it emits sits in the same column, between the rules text and the
 * button.
 */
@Composable
internal fun ActivitiesDailyCheckinContent(
    enabled: Boolean,
    onClaim: () -> Unit,
    rewards: @Composable () -> Unit,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        TunDBHelvethaicaText(
            text = stringResource(R.string.tunwalai_activities_checkin_rewards_title),
            fontSize = 24.sp, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center,
            color = colorResource(R.color.black), style = MaterialTheme.typography.subtitle1, fontWeight = FontWeight.Bold,
        )
        TunDBHelvethaicaText(
            text = stringResource(R.string.tunwalai_activities_checkin_rewards_description),
            fontSize = 16.sp,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = colorResource(R.color.black), style = MaterialTheme.typography.subtitle2, fontWeight = FontWeight.Medium,
        )
        // The rules line uses a smaller size and a grey colour, unlike the black title and
        // description.
        TunDBHelvethaicaText(
            text = stringResource(R.string.tunwalai_activities_checkin_claim_rules),
            fontSize = 14.sp,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_7D7D7D), style = MaterialTheme.typography.subtitle2, fontWeight = FontWeight.Medium,
        )
        rewards()
        // RoundedCornerShape(50) is 50 percent of the height, which gives fully round ends. Zero
        // content padding leaves the whole 40 dp height to the label.
        Button(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(40.dp),
            shape = RoundedCornerShape(50),
            contentPadding = PaddingValues(0.dp), enabled = enabled,
            colors =
                ButtonDefaults.textButtonColors(
                    backgroundColor =
                        colorResource(
                            id = if (enabled) R.color.color_ECF6B3 else R.color.color_EFEFEF,
                        ),
                ),
            onClick = onClaim,
        ) {
            // The label is a fixed string literal and not a string resource. Its colour follows
            // enabled, just as the background does.
            TunDBHelvethaicaText(
                text = "รับรางวัล",
                fontSize = 20.sp,
                style = MaterialTheme.typography.subtitle1,
                color =
                    colorResource(
                        id = if (enabled) com.melnevex.shared.models.R.color.colorPrimary else R.color.color_D9D9D9,
                    ), fontWeight = FontWeight.Bold,
            )
        }
    }
}
