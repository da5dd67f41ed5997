/*
 * Defers requireActivity until it is called, and that call throws if the fragment is detached.
 */
package com.melnevex.tunwalai.android.offline.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

@Suppress("FunctionName")
internal fun MyShelfOfflineFragmentRequireActivity(fragment: Fragment): () -> FragmentActivity = { fragment.requireActivity() }
