package com.melnevex.tunwalai.android.flow.edit_story_detail

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melnevex.tunwalai.android.R

/**
 * The rows of the chapter options bottom sheet: label, icon and the colour tinting both. text and
 * icon are var because the schedule row switches between "schedule" and "update schedule".
 * Enums serialize by name, so a list of them can ride in ChapterOptionsInfo.
 */
enum class CHAPTER_OPTION(
	@StringRes var text: Int,
	@DrawableRes var icon: Int,
	@ColorRes val color: Int = R.color.colorBlackDayNight,
) {
	PUBLISH_NOW(R.string.comic_chapter_status_publish_now, R.drawable.ic_writer_publish_comic_chapter),
	SCHEDULE_POST(R.string.msg_story_schedule_publish, R.drawable.ic_management_schedule),
	HIDE(R.string.edit_story_detail_switch_chapter_option_hide_chapter, R.drawable.ic_view_hide),
	PREVIEW(R.string.chapter_option_preview, R.drawable.ic_eye_line),
	PREVIEW_LOCAL(R.string.chapter_option_preview_local, R.drawable.ic_eye_line),
	PREVIEW_ONLINE(R.string.chapter_option_preview_online, R.drawable.ic_eye_line),
	EDIT_CHAT(R.string.chapter_option_edit_chat, R.drawable.ic_edit),
	DELETE_CHAPTER(R.string.dialog_option_chapter_delete_chapter, R.drawable.ic_trash, R.color.colorTextRed),
	DELETE_LOCAL_CHAPTER_DATA(R.string.chapter_option_delete_local_chapter_data, R.drawable.ic_delete, R.color.colorTextRed),
}
