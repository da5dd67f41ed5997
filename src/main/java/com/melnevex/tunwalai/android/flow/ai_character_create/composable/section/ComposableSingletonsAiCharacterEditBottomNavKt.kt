/*
 * Stores two composable lambdas that each place AiCharacterEditBottomNav in a column filling all
 * available space. The two lambdas differ only in the first boolean argument, false in lambda_1
 * and true in lambda_2, and both pass an empty callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object `ComposableSingletons$AiCharacterEditBottomNavKt` {
  internal var lambda_1: @Composable () -> Unit = {
    Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
      // A weight of 1f makes the spacer take all leftover height, so the nav below it sits at the
      // bottom of the column.
      Spacer(Modifier.weight(1f))
      AiCharacterEditBottomNav(false, false, {
      })
    }
  }

  internal var lambda_2: @Composable () -> Unit = {
    Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
      Spacer(Modifier.weight(1f))
      AiCharacterEditBottomNav(true, false, {
      })
    }
  }
}
