package com.melnevex.tunwalai.android.daily_checkin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DailyCheckInViewModel (
    private val checkInDailyUseCase: CheckInDailyUseCase
) : ViewModel() {

    // Private to prevent outer classes from updating it
    private val _onCheckedInSuccess = MutableSharedFlow<Boolean>()

    /**
     *  Expose onCheckedInSuccess event as a "hot" flow that emit an event when user checked in. Doesn't re-emit after subscribtion.
     */
    val onCheckedInSuccess: SharedFlow<Boolean> = _onCheckedInSuccess.asSharedFlow()

    fun checkInDaily() {
        // With no signed-in melnevexId, nothing is requested and no event is emitted.
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        viewModelScope.launch {
            checkInDailyUseCase(CheckInDailyUseCase.CheckInDailyParams(melnevexId)).collect { value ->
                when (value) {
                    // Loading and errors are ignored, so the UI only hears about a successful
                    // check-in.
                    Result.Loading, is Result.Error -> return@collect
                    is Result.Success -> {
                        // A Success carrying false is treated as a failure: no event and no saved
                        // flag.
                        if (value.data) {
                            // With no replay or buffer, this suspends until active collectors take
                            // the event. If none are collecting, the event is lost.
                            _onCheckedInSuccess.emit(true)
                            UserPref.setCheckedIn(Contextor.getInstance().context)
                        }
                    }
                }
            }
        }
    }

}
