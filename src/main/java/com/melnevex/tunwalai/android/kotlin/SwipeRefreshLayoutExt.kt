/*
 * Colours the pull-to-refresh spinner with the colorAccent resource, resolved through the view's
 * context.
 */
package com.melnevex.tunwalai.android.kotlin

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ironsource.adqualitysdk.sdk.R

fun SwipeRefreshLayout.applyAccentColorScheme() =
    setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent))
