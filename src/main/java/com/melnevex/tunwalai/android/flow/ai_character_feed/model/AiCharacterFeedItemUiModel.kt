/*
 * An empty marker interface; the hero model implements it so it counts as a feed item.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.model

interface AiCharacterFeedItemUiModel
