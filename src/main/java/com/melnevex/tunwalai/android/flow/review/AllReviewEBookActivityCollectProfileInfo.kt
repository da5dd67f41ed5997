/*
 * Starts a coroutine tied to the activity's lifecycle that feeds the view model's profile flow
 * into a ProfileRegistrationCollector.
 */
package com.melnevex.tunwalai.android.flow.review

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun AllReviewEBookActivity.collectProfileInfo() = lifecycleScope.launch {
    mViewModel.getProfileInfo().collect(ProfileRegistrationCollector(this@collectProfileInfo))
}
