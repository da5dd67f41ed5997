/*
 * Renders one terms block as full-width justified text, with bold, italic and underline spans laid
 * over the block's plain text. The internal extension builds a private holder from the block list,
 * text colour and font family, then calls its Content for a single index. Content casts the item
 * at that index, builds the styled string once per block and draws it at 18sp with a 27sp line
 * height.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import androidx.compose.material3.Text

import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpTermsBlockUiModel
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpTermsTextStyle

private class SignUpTermsBlockItemContent(
  private val items: List<Any>,
  private val textColor: Color,
  private val fontFamily: FontFamily,
) {
  @Composable
  fun LazyItemScope.Content(index: Int) {
    // This cast throws if the item is not a SignUpTermsBlockUiModel; the internal entry passes a
    // list of that type, so the cast holds there.
    val block = items[index] as SignUpTermsBlockUiModel

    // Keyed on the block, so the styled string is rebuilt only when an unequal block reaches this
    // item, not on every recomposition.
    val annotatedString: AnnotatedString = remember(block) {
      buildAnnotatedString {
        append(block.text)
        // Inside this lambda, block is the span, not the outer block; its start and endExclusive
        // are character offsets into the block's text.
        block.spans.forEach { block ->
          addStyle(
            style = when (block.style) {
              SignUpTermsTextStyle.Bold -> SpanStyle(fontWeight = FontWeight.Bold)
              SignUpTermsTextStyle.Italic -> SpanStyle(fontStyle = FontStyle.Italic)
              SignUpTermsTextStyle.Underline -> SpanStyle(textDecoration = TextDecoration.Underline)
            },
            start = block.start,
            end = block.endExclusive,
          )
        }
      }
    }

    Text(
      text = annotatedString,
      modifier = Modifier.fillMaxWidth(),
      style = TextStyle(
        color = textColor,
        fontSize = 18.sp,
        fontFamily = fontFamily,
        textAlign = TextAlign.Justify,
        lineHeight = 27.sp,
      )
    )
  }
}

/**
 * One block of the terms list, the block at [index] of [blocks], drawn with its bold, italic and
 * underline spans.
 */
@Composable
internal fun LazyItemScope.SignUpTermsBlockItem(
  blocks: List<SignUpTermsBlockUiModel>,
  index: Int,
  textColor: Color,
  thaiFontFamily: FontFamily,
) {
  // A new holder is created on each call; it keeps only the arguments and no state of its own.
  with(SignUpTermsBlockItemContent(blocks, textColor, thaiFontFamily)) { Content(index) }
}
