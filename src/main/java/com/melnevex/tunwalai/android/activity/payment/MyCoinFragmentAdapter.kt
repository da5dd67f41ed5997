/*
 * Pages one fragment per top-up type, in the order of the topupType list, with each fragment
 * looked up in fragmentMap. Under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen
 * is resumed.
 */
package com.melnevex.tunwalai.android.activity.payment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.melnevex.shared.models.enums.TopupType
import com.melnevex.tunwalai.android.interface_class.ObjectAtPositionInterface

class MyCoinFragmentAdapter(fragmentManager: FragmentManager, private val fragmentMap: Map<TopupType, Fragment>, private val topupType: List<TopupType>) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), ObjectAtPositionInterface {

    override fun getObjectAtPosition(position: Int): Any? {
        return try {
            // An out-of-range position is caught and yields null, and a type missing from the map
            // also yields null.
            fragmentMap[topupType[position]]
        } catch (ex: Exception) {
            null
        }
    }

    override fun getCount() = topupType.size

    override fun getItem(position: Int) = fragmentMap[topupType[position]]!!
}
