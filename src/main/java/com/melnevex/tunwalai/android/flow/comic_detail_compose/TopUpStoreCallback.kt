/*
 * Binds a top-up store bottom-sheet listener to the comic detail activity.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet

private class TopUpStoreCallback(
    private val activity: ComicDetailComposeActivity
) : TopUpStoreBottomSheet.TopUpStoreListener
