/*
 * Holds the action sheet entries for the ebook, favourite, library history, inventory and chapter
 * menus as instance properties. Each new MenuActionUtil therefore builds its own ActionSheetModel
 * objects, and changing a field on one instance's entry leaves other instances untouched. Each
 * entry pairs an integer with string and icon resources and then sets color inside apply. Deletion
 * entries use colorError and the rest use colorBlackDayNight.
 */
package com.melnevex.tunwalai.android.flow.library.actionsheet.utils

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.shared.models.R as UiR

class MenuActionUtil {


    /**
     * The integers in this class run from 42 to 61 but are not declared in numeric order. This
     * entry carries 43, while ACTION_GOTO_VIDEO below carries 42.
     */
    val ACTION_GOTO_STORY = ActionSheetModel(
        43,
        textRes = R.string.dialog_goto_story,
        iconRes = UiR.drawable.ic_go_to_story
    ).apply {
        color = R.color.colorBlackDayNight
    }
    /**
     * This entry shows the same dialog_goto_story text and ic_go_to_story icon as
     * ACTION_GOTO_STORY, so only the integer tells the two apart.
     */
    val ACTION_GOTO_VIDEO = ActionSheetModel(
        42,
        textRes = R.string.dialog_goto_story,
        iconRes = UiR.drawable.ic_go_to_story
    ).apply {
        color = R.color.colorBlackDayNight
    }
    val ACTION_GOTO_EBOOK = ActionSheetModel(
        46,
        textRes = R.string.dialog_goto_ebook,
        iconRes = UiR.drawable.ic_to_liabrary
    ).apply {
        color = R.color.colorBlackDayNight
    }
    val ACTION_EBOOK_DOWNLOAD = ActionSheetModel(
        50,
        textRes = R.string.download,
        iconRes = UiR.drawable.ic_export_download
    ).apply {
        color = R.color.colorBlackDayNight
    }
    val ACTION_EBOOK_UPDATE = ActionSheetModel(
        51,
        textRes = R.string.update_version,
        iconRes = UiR.drawable.ic_update_version
    ).apply {
        color = R.color.colorBlackDayNight
    }
    val ACTION_EBOOK_REVIEW = ActionSheetModel(
        52,
        textRes = R.string.text_review,
        iconRes = UiR.drawable.ic_review_star
    ).apply {
        color = R.color.colorBlackDayNight
    }
    /**
     * Deletion entries like this one set colorError instead of colorBlackDayNight, which sets them
     * apart visually from neutral actions.
     */
    val ACTION_EBOOK_REMOVE = ActionSheetModel(
        53,
        textRes = R.string.delete_ebook,
        iconRes = UiR.drawable.ic_baseline_delete_forever_24
    ).apply {
        color = R.color.colorError
    }
    /**
     * This entry and ACTION_EBOOK_SEE_SAME_CATEGORY share both the dialog_goto_story text and the
     * ic_book_round icon, so only 47 versus 48 tells them apart.
     */
    val ACTION_EBOOK_READ_SAMPLE = ActionSheetModel(
        47,
        textRes = R.string.dialog_goto_story,
        iconRes = UiR.drawable.ic_book_round
    ).apply {
        color = R.color.colorBlackDayNight
    }
    val ACTION_EBOOK_SEE_SAME_CATEGORY = ActionSheetModel(
        48,
        textRes = R.string.dialog_goto_story,
        iconRes = UiR.drawable.ic_book_round
    ).apply {
        color = R.color.colorBlackDayNight
    }
    val ACTION_EBOOK_REMOVE_WISHLISH = ActionSheetModel(
        49,
        textRes = R.string.delete_wishlist,
        iconRes = UiR.drawable.ic_baseline_delete_forever_24
    ).apply {
        color = R.color.colorError
    }
    /**
     * ACTION_ADD_TO_FAV_COMIC further down reuses this text and icon with integer 61, so the comic
     * variant can be told apart by its number alone.
     */
    val ACTION_ADD_TO_FAV = ActionSheetModel(
        44,
        textRes = R.string.addtofav,
        iconRes = UiR.drawable.ic_dialog_fav,
    ).apply {
        color = R.color.colorBlackDayNight
    }
    /**
     * Integer 45 is shared by this entry and the three ACTION_DELETE_FROM_LIBRARY entries below.
     * Code that matches on that integer alone cannot tell which of the four was picked, even
     * though their texts differ.
     */
    val ACTION_DELETE_FROM_FAV = ActionSheetModel(
        45,
        textRes = R.string.dialog_delete_fav,
        iconRes = UiR.drawable.ic_baseline_delete_forever_24
    ).apply {
        color = R.color.colorError
    }
    val ACTION_DELETE_FROM_LIBRARY_HISTORY = ActionSheetModel(
        45,
        textRes = R.string.dialog_delete_history_library,
        iconRes = UiR.drawable.ic_baseline_delete_forever_24
    ).apply {
        color = R.color.colorError
    }
    val ACTION_DELETE_FROM_LIBRARY_HISTORY_VIDEO = ActionSheetModel(
        45,
        textRes = R.string.dialog_delete_history_library_video,
        iconRes = UiR.drawable.ic_baseline_delete_forever_24
    ).apply {
        color = R.color.colorError
    }
    val ACTION_DELETE_FROM_LIBRARY_OFFLINE = ActionSheetModel(
        45,
        textRes = R.string.dialog_delete_history_library_offline,
        iconRes = UiR.drawable.ic_baseline_delete_forever_24
    ).apply {
        color = R.color.colorError
    }
    val ACTION_BUY_EBOOK = ActionSheetModel(
        54,
        textRes = R.string.text_buy_ebook_on,
        iconRes = UiR.drawable.ic_cart
    ).apply {
        color = R.color.colorBlackDayNight
    }
    val ACTION_NEW_EBOOK = ActionSheetModel(
        55,
        textRes = R.string.new_ebook,
        iconRes = UiR.drawable.ic_add_person
    ).apply {
        color = R.color.colorBlackDayNight
    }
    val ACTION_NEW_EXIST_EBOOK = ActionSheetModel(
        56,
        textRes = R.string.new_exist_ebook,
        iconRes = UiR.drawable.ic_add_exist
    ).apply {
        color = R.color.colorBlackDayNight
    }
    val ACTION_INVENTORY_DELETE_ITEM = ActionSheetModel(
        57,
        textRes = R.string.inventory_delete_item,
        iconRes = UiR.drawable.ic_baseline_delete_forever_24
    ).apply {
        color = R.color.colorError
    }
    /**
     * This entry is declared before ACTION_NEW_CHAPTER_CHAT but carries 59 against its 58, so
     * declaration order does not follow the integers here either.
     */
    val ACTION_NEW_CHAPTER_DEFAULT = ActionSheetModel(
        59,
        textRes = R.string.new_chapter_default,
        iconRes = UiR.drawable.ic_new_default
    ).apply {
        color = R.color.colorBlackDayNight
    }
    val ACTION_NEW_CHAPTER_CHAT = ActionSheetModel(
        58,
        textRes = R.string.new_chapter_chat,
        iconRes = UiR.drawable.ic_new_chat
    ).apply {
        color = R.color.colorBlackDayNight
    }
    /**
     * Comic favourite removal has its own integer 60, rather than the 45 shared by the other
     * favourite and history deletions.
     */
    val ACTION_DELETE_FROM_FAV_COMIC = ActionSheetModel(
        60,
        textRes = R.string.detele_from_fav_comic,
        iconRes = UiR.drawable.ic_baseline_delete_forever_24
    ).apply {
        color = R.color.colorError
    }

    val ACTION_ADD_TO_FAV_COMIC = ActionSheetModel(
        61,
        textRes = R.string.addtofav,
        iconRes = UiR.drawable.ic_dialog_fav
    ).apply {
        color = R.color.colorBlackDayNight
    }

}
