/*
 * Holds two one-shot event streams for the warning sheet, exposed read-only and fed through
 * private mutable events.
 */
package com.melnevex.tunwalai.android.dialog.allownotificationwarning

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import kotlin.Unit

@StabilityInferred(parameters = 1)
class AllowNotificationWarningViewModel : ViewModel() {

    private val _navigateToNotificationSetting = MutableLiveEvent<Unit>()
    val navigateToNotificationSetting: LiveEvent<Unit> = _navigateToNotificationSetting

    private val _dismissDialog = MutableLiveEvent<Unit>()
    val dismissDialog: LiveEvent<Unit> = _dismissDialog

    fun navigateToNotificationSetting() {
        // Dismiss is emitted before navigate, so a single click both closes the sheet and opens
        // notification settings.
        _dismissDialog.setEventValue(Unit)
        _navigateToNotificationSetting.setEventValue(Unit)
    }

    fun dismissDialog() {
        _dismissDialog.setEventValue(Unit)
    }
}
