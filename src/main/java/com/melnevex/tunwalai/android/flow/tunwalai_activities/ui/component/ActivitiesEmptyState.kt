/*
 * Shows the Activities screen's message when there are no events: a centred illustration above two
 * fixed Thai text lines, both drawn through ActivitiesText in the same gray and size. It takes no
 * parameters and holds no state.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R

@Composable
fun ActivitiesEmptyState() {
    // Top arrangement keeps the content at the top of the space it is given, while the full width
    // lets the image and text centre horizontally.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Padding comes after size, so the 191.dp box holds a 151.dp drawing (191 minus 20 on each
        // side); a null contentDescription marks it decorative for accessibility.
        Image(
            painter = painterResource(R.drawable.activities_empty_state),
            modifier = Modifier
                .size(191.dp)
                .padding(20.dp),
            contentDescription = null,
        )
        ActivitiesText(
            text = "ยังไม่มีอีเวนต์",
            fontSize = 20.sp,
            color = colorResource(id = R.color.colorGray900),
        )
        // The bottom padding on the second line separates the block from whatever follows.
        ActivitiesText(
            text = "เตรียมพบกันเร็วๆนี้",
            fontSize = 20.sp,
            modifier = Modifier.padding(bottom = 16.dp),
            2131296277,
            color = colorResource(id = R.color.colorGray900),
        )
    }
}
