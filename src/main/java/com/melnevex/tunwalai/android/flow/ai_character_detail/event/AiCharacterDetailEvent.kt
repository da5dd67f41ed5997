/*
 * Marker type, with no members, shared by every character detail event below.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.event

interface AiCharacterDetailEvent
