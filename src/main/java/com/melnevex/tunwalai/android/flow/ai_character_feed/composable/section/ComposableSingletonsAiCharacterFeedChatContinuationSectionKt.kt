/*
 * Holds four composable lambdas that each render AiCharacterFeedChatContinuationSection with items
 * from Mock.chatContinuationItemsDefault() inside a padded Box on the colorMainScreenNight
 * background. Each lambda is a val on an object, so every access returns the same stored instance.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource

internal object `ComposableSingletons$AiCharacterFeedChatContinuationSectionKt` {
  /**
   * Background comes before padding in the modifier chain, so the colour fills the whole Box and
   * the 16dp inset applies only to the section inside it.
   */
  internal val lambda_1: @Composable () -> Unit = { Box(modifier = Modifier
          .background(darkColorResource(R.color.colorMainScreenNight))
          .padding(16.dp), contentAlignment = Alignment.TopStart) { AiCharacterFeedChatContinuationSection(chatItems = Mock.chatContinuationItemsDefault()) } }


  /**
   * Same layout and data as lambda_1; changing one does not change the others.
   */
  internal val lambda_2: @Composable () -> Unit = { Box(modifier = Modifier
          .background(darkColorResource(R.color.colorMainScreenNight))
          .padding(16.dp), contentAlignment = Alignment.TopStart) { AiCharacterFeedChatContinuationSection(chatItems = Mock.chatContinuationItemsDefault()) } }


  internal val lambda_3: @Composable () -> Unit = { Box(modifier = Modifier
          .background(darkColorResource(R.color.colorMainScreenNight))
          .padding(16.dp), contentAlignment = Alignment.TopStart) { AiCharacterFeedChatContinuationSection(chatItems = Mock.chatContinuationItemsDefault()) } }


  internal val lambda_4: @Composable () -> Unit = { Box(modifier = Modifier
          .background(darkColorResource(R.color.colorMainScreenNight))
          .padding(16.dp), contentAlignment = Alignment.TopStart) { AiCharacterFeedChatContinuationSection(chatItems = Mock.chatContinuationItemsDefault()) } }
}
