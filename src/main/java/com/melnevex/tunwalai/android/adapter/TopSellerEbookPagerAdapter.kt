/*
 * Backs a four-page ebook top-seller pager using FragmentPagerAdapter. Each page's title comes
 * from a string-array resource. The page fragment is created with that same title text, so the
 * title array decides what each page shows.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.fragment.BaseTopSellerEbookFragment

@Suppress("DEPRECATION")
@StabilityInferred(parameters = 0)
class TopSellerEbookPagerAdapter(
    fm: FragmentManager,
    private val context: Context
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return BaseTopSellerEbookFragment.newInstance(getPageTitle(position).toString())
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The array is read again on every call. It must hold at least four entries to match
        // getCount, or titles[position] throws.
        val titles = context.resources.getStringArray(R.array.ebook_top_seller_categories)
        return titles[position]
    }

    override fun getCount(): Int {
        // The page count is fixed at four, whatever the length of the title array.
        return 4
    }
}
