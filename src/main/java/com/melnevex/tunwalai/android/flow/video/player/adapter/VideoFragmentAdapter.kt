/*
 * Supplies a pager with one player fragment per episode, showing no pages until setLoaded is
 * called and then only availableEpisodeSize pages. Created fragments are kept by position so
 * setActiveFragment can switch which one is active. A position made active before its fragment
 * exists is remembered and applied when createFragment builds it. setEpisodeList also stores a
 * target episode id and play position, which are passed to each fragment created after that call.
 */
package com.melnevex.tunwalai.android.flow.video.player.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melnevex.shared.models.video.VideoEpisodeListModel
import com.melnevex.tunwalai.android.flow.video.player.VideoPlayerFragment

internal class VideoFragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val videoId: Int,
    private val videoTitle: String,
    private val isNotVideoActivity: Boolean,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val episodeList: MutableList<VideoEpisodeListModel> = mutableListOf()
    /**
     * Filled by createFragment and read by setActiveFragment and findFragmentByPosition; a later
     * fragment for the same position replaces the entry.
     */
    private val fragmentMap = mutableMapOf<Int, VideoPlayerFragment>()

    // Pending positions that were active before fragment creation
    private val pendingActivePositions = mutableSetOf<Int>()

    var isLoaded: Boolean = false

    private var availableEpisodeSize: Int = 0

    private var lastTargetEpisodeId: Int? = null

    var lastPlayPosition: Long? = null
        private set

    // Holds the number of items in the adapter
    override fun getItemCount(): Int {
        // The page count comes from availableEpisodeSize, not the list size. With 10 episodes and
        // a size of 3, only pages 0 to 2 exist. createFragment indexes episodeList, so this count
        // must not exceed episodeList.size.
        return if (isLoaded) availableEpisodeSize else 0
    }
    val episodeListSize: Int get() = episodeList.size

    override fun createFragment(position: Int): Fragment {
        val videoEpisodeId = episodeList[position].id
        val totalEpisodes = episodeList.size

        val fragment = VideoPlayerFragment.newInstance(
            videoId = videoId,
            videoTitle = videoTitle,
            episodeId = videoEpisodeId,
            position = position,
            episodeSize = totalEpisodes,
            targetEpisodeId = lastTargetEpisodeId,
            playPosition = lastPlayPosition,
            isNotVideoActivity = isNotVideoActivity
        )
        fragmentMap[position] = fragment

        // Apply pending active state if this fragment should be active
        if (pendingActivePositions.contains(position)) {
            // For example, setActiveFragment(2) before page 2 exists queues 2, and creating page 2
            // then activates it and clears the entry.
            fragment.setActive(true)
            pendingActivePositions.remove(position)
        }

        return fragment
    }
    fun setActiveFragment(activePosition: Int) {
        // Every other created fragment is deactivated first, so at most one stored fragment
        // remains active.
        fragmentMap.forEach { (index, fragment) ->
            if (index != activePosition) {
                fragment.setActive(false)
            }
        }

        // Apply to the active one
        val activeFragment = fragmentMap[activePosition]
        if (activeFragment != null) {
            activeFragment.setActive(true)
        } else {
            pendingActivePositions.add(activePosition)
        }
    }

    fun setEpisodeList(newList: List<VideoEpisodeListModel>, lastTargetEpisodeId: Int?, lastTargetPosition: Long?) {
        // These values are stored before the refresh so that fragments created afterwards receive
        // them.
        this.lastTargetEpisodeId = lastTargetEpisodeId
        this.lastPlayPosition = lastTargetPosition
        episodeList.clear()
        episodeList.addAll(newList)
        notifyDataSetChanged()
    }

    fun setAvailableEpisodeSize(size: Int) {
        availableEpisodeSize = size
        // Notifies the pager because getItemCount reads this value.
        notifyDataSetChanged()
    }

    fun findFragmentByPosition(position: Int): Fragment? {
        return try {
            fragmentMap[position]
        } catch (e: Exception) {
            null
        }

    }

    fun setLoaded() {
        // This does not notify the pager, so the count only leaves zero after a later notify call,
        // such as setEpisodeList or setAvailableEpisodeSize.
        isLoaded = true
    }
}
