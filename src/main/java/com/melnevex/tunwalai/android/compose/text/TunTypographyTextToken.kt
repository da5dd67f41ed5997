/*
 * Lists the typography tokens and maps each one to a TunTextStyles property, which
 * TunTypographyText then uses as its base style. Callers only hold a token, and the concrete
 * TextStyle values stay in TunTextStyles.
 */
package com.melnevex.tunwalai.android.compose.text

import androidx.compose.ui.text.TextStyle

import com.melnevex.tunwalai.android.compose.typography.TunTextStyles

/**
 * The design system's typography tokens. Each names a TunTextStyles entry; asTextStyle gives its
 * TextStyle.
 */
enum class TunTypographyTextToken {
    /**
     * Entries fall into Title, Heading, Action and Body families. Strong and Link variants each
     * map to their own TunTextStyles property and are not derived from a sibling here.
     */
    TitleHero,
    TitlePageLarge,
    TitlePageSmall,
    HeadingLarge,
    HeadingMedium,
    HeadingSmall,
    ActionLargeStrong,
    ActionLarge,
    ActionLink,
    ActionMediumStrong,
    ActionMedium,
    ActionSmallStrong,
    ActionSmall,
    ActionXSmall,
    BodyExtraLargeStrong,
    BodyExtraLarge,
    BodyLarge,
    BodyBaseStrong,
    BodyBase,
    BodyLink,
    BodySmallStrong,
    BodySmall,
    BodyXSmallStrong,
    BodyXSmall
}

/**
 * The when has no else branch, so it must cover every entry: adding a token without a branch here
 * fails to compile. Each branch returns the TunTextStyles property of the same name with a
 * lowercase first letter.
 */
fun TunTypographyTextToken.asTextStyle(): TextStyle = when (this) {
    TunTypographyTextToken.TitleHero -> TunTextStyles.titleHero
    TunTypographyTextToken.TitlePageLarge -> TunTextStyles.titlePageLarge
    TunTypographyTextToken.TitlePageSmall -> TunTextStyles.titlePageSmall
    TunTypographyTextToken.HeadingLarge -> TunTextStyles.headingLarge
    TunTypographyTextToken.HeadingMedium -> TunTextStyles.headingMedium
    TunTypographyTextToken.HeadingSmall -> TunTextStyles.headingSmall
    TunTypographyTextToken.ActionLargeStrong -> TunTextStyles.actionLargeStrong
    TunTypographyTextToken.ActionLarge -> TunTextStyles.actionLarge
    TunTypographyTextToken.ActionLink -> TunTextStyles.actionLink
    TunTypographyTextToken.ActionMediumStrong -> TunTextStyles.actionMediumStrong
    TunTypographyTextToken.ActionMedium -> TunTextStyles.actionMedium
    TunTypographyTextToken.ActionSmallStrong -> TunTextStyles.actionSmallStrong
    TunTypographyTextToken.ActionSmall -> TunTextStyles.actionSmall
    TunTypographyTextToken.ActionXSmall -> TunTextStyles.actionXSmall
    TunTypographyTextToken.BodyExtraLargeStrong -> TunTextStyles.bodyExtraLargeStrong
    TunTypographyTextToken.BodyExtraLarge -> TunTextStyles.bodyExtraLarge
    TunTypographyTextToken.BodyLarge -> TunTextStyles.bodyLarge
    TunTypographyTextToken.BodyBaseStrong -> TunTextStyles.bodyBaseStrong
    TunTypographyTextToken.BodyBase -> TunTextStyles.bodyBase
    TunTypographyTextToken.BodyLink -> TunTextStyles.bodyLink
    TunTypographyTextToken.BodySmallStrong -> TunTextStyles.bodySmallStrong
    TunTypographyTextToken.BodySmall -> TunTextStyles.bodySmall
    TunTypographyTextToken.BodyXSmallStrong -> TunTextStyles.bodyXSmallStrong
    TunTypographyTextToken.BodyXSmall -> TunTextStyles.bodyXSmall
}
