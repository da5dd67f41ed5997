/*
 * Backs a ViewPager2 of profile tabs with one ordered list of ProfilePage values, which every
 * position lookup reads. setFanBoardVisible inserts or removes the Fanboard tab and sends the
 * matching notify call, so later positions shift by one. Item ids are page ordinals, letting
 * FragmentStateAdapter keep fragments of pages that stay and drop the one that leaves.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.melnevex.tunwalai.android.flow.fanboard.topic.FanBoardTopicListFragment
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.flow.profile.section.ProfileComicFragment
import com.melnevex.tunwalai.android.flow.profile.section.ProfileDreamChatFragment
import com.melnevex.tunwalai.android.flow.profile.section.ProfileEbookFragment
import com.melnevex.tunwalai.android.flow.profile.section.ProfileMainFragment
import com.melnevex.tunwalai.android.flow.profile.section.ProfileStoryFragment
import com.melnevex.tunwalai.android.flow.profile.section.ProfileTipReceivedFragment
import com.melnevex.tunwalai.android.flow.profile.section.ProfileTunListFragment

class ProfilePagerAdapter(
    val profileId: ProfileIdModel,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    /**
     * Starts false to match the initial list, which holds no Fanboard.
     */
    private var isFanBoardVisible: Boolean = false

    // ถ้า fanboard ไม่ visible ก็ไม่มี ProfilePage.Fanboard อยู่ใน list เลย
    private val profilePageList: MutableList<ProfilePage> = mutableListOf(
        ProfilePage.Main,
        ProfilePage.About,
        ProfilePage.TipReceived,
        ProfilePage.Story,
        ProfilePage.Ebook,
        ProfilePage.Comic,
        ProfilePage.TunList,
        ProfilePage.DreamChat
    )

    // อัพเดทสถานะ fanboard
    fun setFanBoardVisible(value: Boolean) {
        // Skips repeated calls with the same value, so no duplicate insert or notify is sent.
        if (isFanBoardVisible == value) return
        isFanBoardVisible = value

        if (value) {
            // เพิ่ม Fanboard tab เข้าไป ณ index ที่ควรจะเป็น (เช่น ก่อน Story)
            if (!profilePageList.contains(ProfilePage.Fanboard)) {
                // With the initial list, Story sits at index 3, so Fanboard goes to 3, Story moves
                // to 4 and the count goes from 8 to 9.
                val insertAt = resolveFanboardIndex()
                profilePageList.add(insertAt, ProfilePage.Fanboard)
                notifyItemInserted(insertAt)
            }
        } else {
            // ลบ Fanboard tab ออก
            val idx = profilePageList.indexOf(ProfilePage.Fanboard)
            // indexOf gives -1 when Fanboard is absent, and that case is ignored.
            if (idx >= 0) {
                profilePageList.removeAt(idx)
                notifyItemRemoved(idx)
            }
        }
    }

    override fun getItemCount(): Int = profilePageList.size

    override fun createFragment(position: Int): Fragment {
        // As an expression with no else, this when must cover every ProfilePage value; About is
        // the only page built without profileId.
        return when (val page = profilePageList[position]) {
            ProfilePage.Main -> ProfileMainFragment.newInstance(profileId)
            ProfilePage.About -> ProfileAboutFragment.newInstance()
            ProfilePage.TipReceived -> ProfileTipReceivedFragment.newInstance(profileId)
            ProfilePage.Fanboard -> FanBoardTopicListFragment.newInstance(profileId)
            ProfilePage.Story -> ProfileStoryFragment.newInstance(profileId)
            ProfilePage.Ebook -> ProfileEbookFragment.newInstance(profileId)
            ProfilePage.Comic -> ProfileComicFragment.newInstance(profileId)
            ProfilePage.TunList -> ProfileTunListFragment.newInstance(profileId)
            ProfilePage.DreamChat -> ProfileDreamChatFragment.newInstance(profileId)
        }
    }

    override fun getItemViewType(position: Int): Int = profilePageList[position].ordinal

    /**
     * Ids are ordinals, so each page keeps its id while its position moves; containsItem must
     * agree with this for saved fragments to be kept.
     */
    override fun getItemId(position: Int): Long = profilePageList[position].ordinal.toLong()

    override fun containsItem(itemId: Long): Boolean =
        profilePageList.any { it.ordinal.toLong() == itemId }

    @StringRes
    fun getPageTitle(position: Int): Int = profilePageList[position].titleRes

    /**
     * Returns -1 for a page not in the list, such as Fanboard while hidden.
     */
    fun getIndex(page: ProfilePage): Int = profilePageList.indexOf(page)

    fun getPage(position: Int): ProfilePage = profilePageList[position]

    /** ดึงรายการ ProfilePage ทั้งหมดที่ใช้ใน ViewPager */
    val pages: List<ProfilePage>
        get() = profilePageList.toList()

    fun resolveFanboardIndex(): Int {
        // ต้องการให้ Fanboard มาก่อน Story เสมอ
        val storyIdx = profilePageList.indexOf(ProfilePage.Story)
        // Story is in the initial list and only Fanboard is added or removed here, so the
        // append-at-end branch is a fallback.
        return if (storyIdx >= 0) storyIdx
        else profilePageList.size
    }
}
