/*
 * Draws the header of the terms list: a bold 24sp title, an optional updated-at label in a
 * supporting colour, then a divider, all stacked in a full-width column. The internal extension
 * wraps its arguments in a private holder and calls its Content, which reads the title and label
 * from the Data state.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpTermsUiModel

private class SignUpTermsHeaderItem(
  private val uiState: UIState<SignUpTermsUiModel>,
  private val textColor: Color,
  private val dividerColor: Color,
  private val supportingTextColor: Color
) {
  @Composable
  fun LazyItemScope.Content() {
    // This bare cast also smart-casts uiState for the lines below; any state other than
    // UIState.Data throws a ClassCastException, so callers must emit this item only for Data.
    uiState as UIState.Data
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      TunDBHelvethaicaText(
        text = uiState.data.title,
        modifier = Modifier
          .fillMaxWidth(),
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        color = textColor,
        softWrap = true,
      )
      // When the label is null, the title sits directly on the divider without the 4dp top and
      // 16dp bottom spacing the label brings.
      uiState.data.updatedAtLabel?.let { updatedAtLabel ->
        TunDBHelvethaicaText(
          text = updatedAtLabel,
          modifier = Modifier
            .padding(top = 4.dp, bottom = 16.dp),
          fontSize = 16.sp,
          color = supportingTextColor,
        )
      }
      HorizontalDivider(
        color = dividerColor,
      )
    }
  }
}

/**
 * The header item of the terms list: title, optional updated-at label and a divider. Show it only
 * once the state is Data.
 */
@Composable
internal fun LazyItemScope.TermsHeader(
  modelState: UIState<SignUpTermsUiModel>,
  textColor: Color,
  dividerColor: Color,
  gray600: Color,
) {
  // gray600 becomes the supporting text colour used for the updated-at label.
  with(SignUpTermsHeaderItem(modelState, textColor, dividerColor, gray600)) { Content() }
}
