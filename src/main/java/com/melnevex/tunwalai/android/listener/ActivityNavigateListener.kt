package com.melnevex.tunwalai.android.listener

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.melnevex.tunwalai.android.activity.SearchAllActivity
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController

/**
 * The screens the app opens by name or by a link, as ActivityNavigate offers them.
 * The optional tracking and host arguments default to none.
 */
interface ActivityNavigateListener {
    fun onOpenSearchAllActivity(context: Context, searchType: SearchAllActivity.SearchType)

    fun onOpenSearchAllActivity(context: Context, searchType: SearchAllActivity.SearchType, keyword: String)

    fun onOpenMyProfileActivity(context: Context)

    fun onOpenWriterActivity(
        context: Context,
        melnevexId: String?,
        memberId: String?,
        launcher: ActivityResultLauncher<Intent>? = null
    )

    fun onOpenBlogSeeAllActivity(context: Context)

    fun onOpenCategoryActivity(
        context: Context,
        categoryID: String,
        storyId: String?,
        title: String,
        defaultTab: Int,
        amplitudeBundle: AmplitudeBundle? = null
    )

    fun onOpenFollowingActivity(context: Context, memberId: String)

    fun onOpenFollowerActivity(context: Context, memberId: String)

    fun onOpenWebViewActivity(context: Context, linkURL: String, title: String)

    fun onOpenActivityByScheme(context: Context, linkURL: String?, title: String?)

    fun onOpenActivityByScheme(
        context: Context,
        linkURL: String?,
        title: String?,
        imageView: ImageView?,
        source: AmplitudeTrackingController.EventSource? = null,
        amplitudeBundle: AmplitudeBundle? = null,
        activity: Activity? = null,
        fragmentManager: FragmentManager? = null
    )
}
