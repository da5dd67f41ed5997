/*
 * Renders a sign-up consent row: a small custom checkbox beside a sentence in which two
 * underlined, brand-coloured phrases act as links. The checked state is hoisted, so the caller
 * passes accepted and gets toggles back through onAcceptedChanged; nothing is remembered here.
 * Link taps are resolved by tagging each link span with a string annotation while the text is
 * built, then checking at the tapped character offset which tag, if any, covers it.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.typography.TunTextStyles

@Composable
fun SignUpTermsAgreement(
    accepted: Boolean,
    onAcceptedChanged: (Boolean) -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val textColor = colorResource(id = R.color.color_text_neutral_primary)
    val linkColor = colorResource(id = R.color.color_text_brand_default)
    // Each push/pop pair must enclose exactly the styled link words; without the pop, the
    // annotation would stay open and the following "and" or suffix text would also count as a
    // link.
    val annotatedText = buildAnnotatedString {
        append(stringResource(id = R.string.sign_up_terms_prefix))
        append(" ")
        // The tag doubles as the annotation value, but only the tag is ever looked up.
        pushStringAnnotation(tag = TERMS_TAG, annotation = TERMS_TAG)
        withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) {
            append(stringResource(id = R.string.auth_terms_of_use))
        }
        pop()
        append(" ")
        append(stringResource(id = R.string.sign_up_and))
        append(" ")
        pushStringAnnotation(tag = PRIVACY_TAG, annotation = PRIVACY_TAG)
        withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) {
            append(stringResource(id = R.string.auth_privacy_policy))
        }
        pop()
        append(" ")
        append(stringResource(id = R.string.sign_up_terms_suffix))
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        SignUpCheckbox(
            accepted = accepted,
            onAcceptedChanged = onAcceptedChanged,
        )
        // A tap outside both tagged ranges matches neither branch and does nothing; tapping the
        // sentence never toggles the checkbox.
        ClickableText(
            text = annotatedText,
            modifier = Modifier.weight(1f).padding(start = 8.dp),
            style = TunTextStyles.bodySmall.copy(color = textColor),
            onClick = { offset ->
                when {
                    // The two tagged ranges are separated by plain text, so at most one branch can
                    // match a given offset.
                    annotatedText.hasAnnotation(TERMS_TAG, offset) -> onTermsClick()
                    annotatedText.hasAnnotation(PRIVACY_TAG, offset) -> onPrivacyClick()
                }
            },
        )
    }
}

@Composable
private fun SignUpCheckbox(
    accepted: Boolean,
    onAcceptedChanged: (Boolean) -> Unit,
) {
    // Only the fill depends on accepted; the border keeps the brand colour in both states.
    val shape = RoundedCornerShape(4.dp)
    val backgroundColor =
        colorResource(
            id = if (accepted) R.color.color_background_brand_default else R.color.color_base_bg_base,
        )

    // toggleable calls onAcceptedChanged with the negated value, so the caller must write it back
    // into accepted before the box redraws as checked; Role.Checkbox exposes it to accessibility
    // services as a checkbox.
    Box(
        modifier =
            Modifier
                .size(20.dp)
                .background(color = backgroundColor, shape = shape)
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.color_border_brand_default),
                    shape = shape,
                )
                .toggleable(
                    value = accepted,
                    role = Role.Checkbox,
                    onValueChange = onAcceptedChanged,
                ),
        contentAlignment = Alignment.Center,
    ) {
        // The tick has no content description because the toggleable semantics already report the
        // checked state.
        if (accepted) {
            Icon(
                painter = painterResource(id = R.drawable.ic_done_tick),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorResource(id = R.color.color_base_on_color),
            )
        }
    }
}

/**
 * Start and end are both the tapped offset, so this asks for annotations with this tag that cover
 * that single position. For example, if the terms span runs from offset 11 to 23, a tap at 15
 * finds it and a tap at 5 does not.
 */
fun AnnotatedString.hasAnnotation(tag: String, offset: Int): Boolean {
    return getStringAnnotations(tag = tag, start = offset, end = offset).isNotEmpty()
}

private const val TERMS_TAG = "terms"
private const val PRIVACY_TAG = "privacy"

@Preview(showBackground = true)
@Composable
private fun SignUpTermsAgreementPreview() {
    // The preview shows only the unchecked state, with no-op callbacks.
    SignUpTermsAgreement(
        accepted = false,
        onAcceptedChanged = {},
        onTermsClick = {},
        onPrivacyClick = {},
    )
}
