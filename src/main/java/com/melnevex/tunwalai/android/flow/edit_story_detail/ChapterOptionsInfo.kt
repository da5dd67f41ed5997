/*
 * Wraps the option list so it can be stored in a Bundle as a Serializable.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import java.io.Serializable

data class ChapterOptionsInfo(
	val options: List<CHAPTER_OPTION>
) : Serializable
