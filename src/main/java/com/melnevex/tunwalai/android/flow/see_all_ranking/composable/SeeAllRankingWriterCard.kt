/*
 * Renders one row of a writer ranking list as a stateless Compose card built entirely from a
 * single SeeAllRankingItemUiModel. isTopThree switches sizes, padding and container highlighting;
 * isGoldWriter adds a leading icon; isFollowing chooses between a plain label and a bordered,
 * clickable follow button. The only interaction is onFollowClick, and because nothing is
 * remembered here, the button changes only when the caller passes a new item with isFollowing
 * updated.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.TunCardRankingBadge
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingItemUiModel

/**
 * The caller's modifier reaches only the outer container; every inner layout starts from a fresh
 * Modifier.
 */
@Composable
fun SeeAllRankingWriterCard(
    item: SeeAllRankingItemUiModel,
    onFollowClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Larger avatar, frame and card height for top-three entries.
    val avatarSize = if (item.isTopThree) 80.dp else 48.dp
    // The frame is larger than the avatar so it can surround it: 100 versus 80 leaves 10dp per
    // side for top three, and 60 versus 48 leaves 6dp per side otherwise.
    val frameSize = if (item.isTopThree) 100.dp else 60.dp
    // Each height leaves 4dp over its frame size: 104 over 100, and 64 over 60.
    val cardHeight = if (item.isTopThree) 104.dp else 64.dp

    // The same rankLabel feeds both this container and the badge below, and showBottomDivider
    // becomes the container's bottom border flag.
    SeeAllRankingCardContainer(
        rankLabel = item.rankLabel,
        isHighlighted = item.isTopThree,
        showBottomBorder = item.showBottomDivider,
        height = cardHeight,
        modifier = modifier
    ) {
        // Top three rows get 8dp start and 12dp end padding, others 2dp each; spacedBy puts 8dp
        // between badge, avatar, text column and follow control.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = if (item.isTopThree) 8.dp else 2.dp,
                    top = 0.dp,
                    end = if (item.isTopThree) 12.dp else 2.dp,
                    bottom = 0.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TunCardRankingBadge(
                rankingLabel = item.rankLabel
            )

            SeeAllRankingWriterAvatar(
                imageUrl = item.imageUrl,
                profileFrameUrl = item.profileFrameUrl,
                avatarSize = avatarSize,
                frameSize = frameSize
            )

            // weight(1f) gives this column whatever width the fixed-size siblings leave, so long
            // text shrinks here instead of pushing the follow control off the row. For top three,
            // the extra 8dp start padding plus the 8dp spacing makes a 16dp gap after the avatar.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = if (item.isTopThree) 8.dp else 0.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The icon is decorative: a null contentDescription keeps accessibility
                    // services from announcing it.
                    if (item.isGoldWriter) {
                        Image(
                            painter = painterResource(R.drawable.ic_ranking_carl_icon),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                    }

                    // Within this inner row, weight(1f) lets the title fill the space after the
                    // optional 16dp icon and cut off with an ellipsis on one line.
                    TunTypographyText(
                        text = item.title,
                        token = TunTypographyTextToken.BodyBase,
                        modifier = Modifier.weight(1f),
                        color = colorResource(R.color.color_text_neutral_primary),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // Label and caption are joined with a single space, so an empty part still leaves
                // a leading or trailing space.
                TunTypographyText(
                    text = "${item.secondaryMetricLabel} ${item.secondaryMetricCaption}",
                    token = TunTypographyTextToken.BodySmall,
                    color = colorResource(R.color.color_text_neutral_tertiary),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // In the following state there is no click handler, so onFollowClick cannot fire.
            if (item.isFollowing) {
                TunTypographyText(
                    text = item.followLabel,
                    token = TunTypographyTextToken.ActionLarge,
                    color = colorResource(R.color.color_text_brand_disabled)
                )
            } else {
                // A 999dp radius exceeds half the pill's height, giving fully round ends. The
                // transparent fill leaves only the 1dp brand border visible, and clickable on the
                // Surface makes the padded area tappable too.
                Surface(
                    modifier = Modifier.clickable(onClick = onFollowClick),
                    shape = RoundedCornerShape(999.dp),
                    color = colorResource(android.R.color.transparent),
                    border = androidx.compose.foundation.BorderStroke(
                        width = 1.dp,
                        color = colorResource(R.color.color_border_brand_default)
                    )
                ) {
                    // Both branches show the same followLabel, so the item must carry the right
                    // wording for each state.
                    TunTypographyText(
                        text = item.followLabel,
                        token = TunTypographyTextToken.ActionLargeStrong,
                        color = colorResource(R.color.color_text_brand_default),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp)
                    )
                }
            }
        }
    }
}
