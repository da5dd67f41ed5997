/*
 * Adds a tunlist to the current user's favorites from the main catalog screen. Each successful
 * emission records an analytics event and shows a confirmation snackbar, and other emissions are
 * ignored. The flow is collected in place, so the call suspends until that flow completes.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject

suspend fun MainCatalogFragment.addTunlistToLibrary(tunlistId: String, tunlist: TunListHorizontalModel) {
    // A missing user id becomes an empty string rather than skipping the request.
    tunlistViewModel.addTunListToFavorite(UserStorage.getMelnevexIdOrNull().orEmpty(), tunlistId)
        .collect {
            if (it.isSucceeded()) {
                AmplitudeTrackingController.trackEvent(
                    "add_tunlist_to_library",
                    AmplitudeTrackingController.AmplitudeAddTunlistToLibrary(
                        tunlist.id.toString(),
                        tunlist.ownerMelnevexNumericId.toString(),
                        1,
                        AmplitudeTrackingController.EventSource.HOME.source
                    ).toJSONObject()
                )
                SnackbarUtils.showSnackBarWithIcon(binding.root, getString(R.string.action_save_book))
            }
        }
}
