/*
 * Draws a fixed-height profile card from a UiProfileHeader. Top to bottom, it shows a name row, a
 * row of following and follower counts, and an action area. The action area holds an edit-profile
 * action on the user's own profile, or follow and give-star buttons on anyone else's. The
 * composable keeps no state of its own: every flag it reads comes from the header, and every tap
 * is handed to a caller-supplied lambda. So after onFollowClick the caller must update isFollowing
 * and isFollowLoading for the card to change.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileHeader

/**
 * Each lambda is wired to exactly one tap target. Which targets exist depends on
 * header.isSelfProfile, so some callbacks are never reachable for a given header.
 */
@Composable
fun ProfileIdentityCard(
    ui: UiProfileHeader,
    onEditProfileClick: () -> Unit,
    onFollowClick: () -> Unit,
    onGiveStarClick: () -> Unit,
    onFollowingClick: () -> Unit,
    onFollowerClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val header = ui
    // The height is fixed at 192dp, and with 70dp top and 18dp bottom padding, 104dp is left for
    // the three rows and their spacers. The shadow is applied before the clip and the background
    // so that the background is painted inside the rounded 16dp shape.
    Column(
        modifier = modifier
            .height(192.dp)
            .shadow(5.dp, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(R.color.color_base_bg_base))
            .padding(start = 24.dp, top = 70.dp, end = 24.dp, bottom = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge and its 4dp gap sit inside the same branch, so a profile without the gold
            // medal gets no stray spacing before the name.
            if (header.isGoldMedal) {
                Image(
                    painter = painterResource(id = R.drawable.img_molecule_badge_gold20x20),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
            // weight(1f, fill = false) lets the name take only the width left after the badge,
            // without stretching when it is short. Because of that, Arrangement.Center still
            // centres the badge and name together, and maxLines = 1 cuts off a name that does not
            // fit.
            TunTypographyText(
                text = header.displayName,
                token = TunTypographyTextToken.TitlePageSmall,
                modifier = Modifier.weight(1f, fill = false),
                textAlign = TextAlign.Center,
                color = colorResource(R.color.color_text_neutral_primary),
                maxLines = 1,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The click is set on this inner Row, not the full-width parent, so only the count and
            // its label respond to taps and not the empty space around them.
            Row(
                modifier =
                    Modifier.clickable(
                        role = Role.Button,
                        onClick = onFollowingClick,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunTypographyText(
                    text = header.followingCountLabel,
                    token = TunTypographyTextToken.BodyBaseStrong,
                    color = colorResource(R.color.color_text_neutral_primary),
                )
                Spacer(modifier = Modifier.width(4.dp))
                TunTypographyText(
                    text = header.followingLabel,
                    token = TunTypographyTextToken.BodyBase,
                    color = colorResource(R.color.color_text_neutral_tertiary),
                )
            }

            // Padding is applied before width, so the divider takes 1dp plus 8dp on each side,
            // giving 17dp between the two count groups.
            VerticalDivider(
                modifier =
                    Modifier
                        .padding(horizontal = 8.dp)
                        .height(22.dp)
                        .width(1.dp),
                color = colorResource(R.color.color_border_neutral_subtle),
            )

            // Built the same way as the following group so the two halves match visually, but it
            // calls onFollowerClick.
            Row(
                modifier =
                    Modifier.clickable(
                        role = Role.Button,
                        onClick = onFollowerClick,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunTypographyText(
                    text = header.followerCountLabel,
                    token = TunTypographyTextToken.BodyBaseStrong,
                    color = colorResource(R.color.color_text_neutral_primary),
                )
                Spacer(modifier = Modifier.width(4.dp))
                TunTypographyText(
                    text = header.followerLabel,
                    token = TunTypographyTextToken.BodyBase,
                    color = colorResource(R.color.color_text_neutral_tertiary),
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // The branches are exclusive: onEditProfileClick is reachable only on the user's own
        // profile, and onFollowClick and onGiveStarClick only on someone else's.
        if (header.isSelfProfile) {
            Row(
                modifier =
                    Modifier.clickable(
                        role = Role.Button,
                        onClick = onEditProfileClick,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_back),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
                Spacer(modifier = Modifier.width(2.dp))
                // This label is a hard-coded string, not a string resource, so it does not change
                // with the locale.
                TunTypographyText(
                    text = "แก้ไขข้อมูลส่วนตัว",
                    token = TunTypographyTextToken.ActionLarge,
                    color = colorResource(R.color.color_text_brand_default),
                )
            }
        } else {
            // The colours swap with isFollowing. A followed profile gets the subtle brand
            // background with brand text, and an unfollowed one gets the solid brand background
            // with white text.
            val followButtonColor = if (header.isFollowing) {
                colorResource(R.color.color_background_brand_subtle)
            } else {
                colorResource(R.color.color_background_brand_default)
            }
            // This colour is also used for the loading spinner, so the spinner matches the label
            // it replaces.
            val followButtonTextColor = if (header.isFollowing) {
                colorResource(R.color.color_text_brand_default)
            } else {
                colorResource(R.color.color_text_static_white)
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 999dp radius is more than half the 28dp height, so the shape becomes a full
                // pill. Clipping before background and clickable keeps both the fill and the
                // ripple inside the pill. The button is disabled while isFollowLoading is true, so
                // repeat taps are ignored until the caller clears that flag.
                Box(
                    modifier = Modifier
                        .height(28.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(followButtonColor)
                        .clickable(
                            enabled = !header.isFollowLoading,
                            role = Role.Button,
                            onClick = onFollowClick,
                        )
                        .padding(horizontal = 12.dp, vertical = 2.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The box has no fixed width. While loading, it shrinks to the 16dp spinner
                    // plus 24dp of horizontal padding, which is 40dp, so the button's width
                    // changes between states.
                    if (header.isFollowLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = followButtonTextColor,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        // Only the label text depends on isFollowing; the token is the same in
                        // both states.
                        TunTypographyText(
                            text = if (header.isFollowing) "กำลังติดตาม" else "ติดตาม",
                            token = TunTypographyTextToken.ActionLargeStrong,
                            color = followButtonTextColor,
                        )
                    }
                }

                // The border is drawn with the same 999dp shape as the clip, so the outline
                // follows the pill. Unlike the follow button, this one has no enabled flag and is
                // clickable at all times.
                Row(
                    modifier = Modifier
                        .height(28.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .border(
                            1.dp,
                            colorResource(R.color.color_border_brand_default),
                            RoundedCornerShape(999.dp),
                        )
                        .clickable(
                            role = Role.Button,
                            onClick = onGiveStarClick,
                        )
                        .padding(horizontal = 12.dp, vertical = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // ColorFilter.tint repaints the drawable in the brand icon colour, whatever
                    // colours the drawable itself has.
                    Image(
                        painter = painterResource(id = R.drawable.ic_fire),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(colorResource(R.color.color_icon_brand_default)),
                    )
                    // This label is also a hard-coded string and uses the same strong action token
                    // as the follow label, so the two buttons read the same.
                    TunTypographyText(
                        text = "ให้ดาว",
                        token = TunTypographyTextToken.ActionLargeStrong,
                        color = colorResource(R.color.color_text_brand_default),
                    )
                }
            }
        }
    }
}
