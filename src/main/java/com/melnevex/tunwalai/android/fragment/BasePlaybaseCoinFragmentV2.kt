/*
 * Declares an empty abstract Fragment base that adds no members of its own.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

@StabilityInferred(parameters = 1)
abstract class BasePlaybaseCoinFragmentV2 : Fragment()
