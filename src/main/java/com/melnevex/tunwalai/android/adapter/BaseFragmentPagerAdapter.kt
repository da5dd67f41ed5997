package com.melnevex.tunwalai.android.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Base of the report pagers: a FragmentPagerAdapter in which only the current page is resumed,
 * the others are held at STARTED. Subclasses give the pages, their count and their titles.
 */
abstract class BaseFragmentPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
