/*
 * Second launcher entry; it overrides nothing, so it behaves exactly like ConsiderActivity.
 */
package com.melnevex.tunwalai.android.activity.launcher

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class VIPLauncherActivity : ConsiderActivity()
