/*
 * Feeds chapter pages to SlidingPageLayout, one ComicReaderFragment per entry in the activity's
 * chapter list. Every page reports the COMIC type. getSlidingViewId maps a type to a navigation
 * view id and reads the view model's orientation on every call, so it follows orientation changes.
 */
package com.melnevex.tunwalai.android.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.melnevex.tunwalai.android.R
import com.melnevex.shared.models.DisplayContent.ContentType
import com.melnevex.tunwalai.android.fragment.ComicReaderFragment
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.view.SlidingPageLayout.ORIENTATION

class ComicReaderSlidePagerAdapter(
    private val activity: ComicReaderActivity,
    fragmentManager: FragmentManager
) : SlidingPageLayout.SlidingPageAdapter(fragmentManager) {

    /**
     * The position and the countAds flag are passed to newInstance unchanged.
     */
    override fun getItem(position: Int, countAds: Boolean): Fragment {
        return ComicReaderFragment.newInstance(position, countAds)
    }

    override fun getItemCount(): Int {
        // The count follows the list size at call time, so it changes as the activity's list
        // changes.
        return activity.mChapterModelArrayList.size
    }

    override fun getItemViewType(position: Int): Int {
        return ContentType.COMIC.ordinal
    }

    override fun getSlidingViewId(viewType: Int): Int {
        return when (viewType) {
            ContentType.COMIC.ordinal -> {
                // Only HORIZONTAL selects the horizontal viewer. Any other value, null included,
                // selects the comic viewer.
                if (activity.mViewModel.orientationMode.value == ORIENTATION.HORIZONTAL) {
                    R.id.img_navigation_horizontal_viewer
                } else {
                    R.id.img_navigation_comic_viewer
                }
            }

            ContentType.CHAT.ordinal -> {
                R.id.img_navigation_chat_viewer
            }

            else -> {
                // Types other than COMIC and CHAT get the same choice as COMIC.
                if (activity.mViewModel.orientationMode.value == ORIENTATION.HORIZONTAL) {
                    R.id.img_navigation_horizontal_viewer
                } else {
                    R.id.img_navigation_comic_viewer
                }
            }
        }
    }
}
