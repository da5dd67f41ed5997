package com.melnevex.tunwalai.android.flow.my_story

import androidx.annotation.StringRes
import com.melnevex.tunwalai.android.R

/**
 * The end-state filter of the writer's story list, in the order of the filter bottom sheet's
 * options. filter is the isEnd value sent to the API: null for every story.
 */
enum class EndFilter(@StringRes val stringRes: Int, val filter: Boolean?) {
    All(R.string.ff_library_end_filter_all, null),
    InProgress(R.string.ff_library_end_filter_in_progress, false),
    End(R.string.ff_library_end_filter_end, true),
}
