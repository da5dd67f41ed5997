package com.melnevex.tunwalai.android.flow.profile

import androidx.annotation.StringRes
import com.melnevex.tunwalai.android.R

/**
 * The tabs of a profile. The pager uses the ordinal as view type and item id, and the name is what
 * deep links and saved state carry, so entries keep their names.
 */
enum class ProfilePage(@StringRes val titleRes: Int) {
    Main(R.string.profile_tab_main),
    About(R.string.profile_tab_about),
    TipReceived(R.string.profile_tab_tip_received),
    Fanboard(R.string.profile_tab_fanboard),
    Story(R.string.profile_tab_story),
    Ebook(R.string.profile_tab_ebook),
    Comic(R.string.profile_tab_comic),
    TunList(R.string.profile_tab_tunlist),
    DreamChat(R.string.profile_tab_dream_chat),
}
