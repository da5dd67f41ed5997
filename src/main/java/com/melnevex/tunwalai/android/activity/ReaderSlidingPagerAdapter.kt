/*
 * Feeds the reader's sliding page layout one page per entry in the activity's chapter list. Each
 * position's view type is the ordinal of that chapter's content type. getItem turns that type into
 * a chat, tap-style novel or regular novel fragment. getSlidingViewId picks the scrolling view id
 * from the type and the view model's orientation mode.
 */
package com.melnevex.tunwalai.android.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.melnevex.shared.models.ChapterModel
import com.melnevex.tunwalai.android.R
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.fragment.NovelReaderFragment
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
import com.melnevex.tunwalai.android.noveltap.fragment.NovelTapReaderFragment
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.SlidingPageLayout

import model.NovelMode

class ReaderSlidingPagerAdapter(
    private val readerActivity: ReaderActivity,
    manager: FragmentManager

) : SlidingPageLayout.SlidingPageAdapter(manager) {

    override fun getItem(
        position: Int,
        countAds: Boolean
    ): Fragment {
        // Chat content takes priority over the saved novel mode. For any other type, the mode
        // stored under the current user id (an empty string when absent) decides between the tap
        // and regular novel fragments.
        return if (getItemViewType(position) == DisplayContent.ContentType.CHAT.ordinal) {
            ChatReaderFragment.newInstance(position, countAds)
        } else if (UserPref.getNovelMode(
                readerActivity,
                UserStorage.getMelnevexId() ?: ""
            ) == NovelMode.NOVEL_TAP
        ) {
            NovelTapReaderFragment.newInstance(position, countAds)
        } else {
            NovelReaderFragment.newInstance(position, countAds)
        }
    }

    override fun getItemCount(): Int {
        return readerActivity.mChapterModelArrayList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Throws if the position is out of range or the entry is not a ChapterModel.
        return (readerActivity.mChapterModelArrayList[position] as ChapterModel).contentType.ordinal
    }

    override fun getSlidingViewId(viewType: Int): Int {
        return when {
            // In vertical mode every non-chat type uses cl_vertical_reader. In horizontal mode,
            // comics use cl_horizontal_reader and other non-chat types use novelReaderNestedView.
            viewType == DisplayContent.ContentType.COMIC.ordinal -> {
                // A null orientation value fails the identity check and is treated as vertical.
                if (readerActivity.mViewModel.orientationMode.value === SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                    R.id.cl_horizontal_reader
                } else {
                    R.id.cl_vertical_reader
                }
            }
            viewType == DisplayContent.ContentType.CHAT.ordinal -> {
                R.id.cl_chat_reader
            }
            else -> {
                if (readerActivity.mViewModel.orientationMode.value === SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                    R.id.novelReaderNestedView
                } else {
                    R.id.cl_vertical_reader
                }
            }
        }
    }
}
