/*
 * Runs the activation check for the navigation home view model. A call to checkActivation posts a
 * trigger, the switchMap on that trigger runs the use case, and results reach observers of
 * checkActivationResult as events. The nested Factory builds the use case from user info storage
 * and the API service.
 */
package com.melnevex.tunwalai.android.flow.navigation

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.navigation.domain.CheckActivationUseCase
import com.melnevex.tunwalai.android.utils.Event
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorageImpl

import kotlinx.coroutines.flow.map

class NavigationHomeViewModel(
    private val checkActivationUseCase: CheckActivationUseCase
) : ViewModel() {
    /**
     * Carries no data; only the act of posting a value matters.
     */
    private val checkActivationParams = MutableLiveData<Unit>()

    // Each posted trigger runs the use case again and wraps every result in a one-shot Event.
    val checkActivationResult: LiveData<Event<Result<Boolean>>> = checkActivationParams.switchMap {
        // switchMap drops the previous use case LiveData when a new trigger arrives, so only the
        // latest run's results are delivered; asLiveData collects the flow only while observed.
        checkActivationUseCase(it).map { Event(it) }.asLiveData()
    }

    fun checkActivation() {
        // postValue hands the value to the main thread, so several calls before it runs may
        // collapse into one run.
        checkActivationParams.postValue(Unit)
    }

    class Factory(private val context: Context) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a NavigationHomeViewModel whatever modelClass asks for, building new storage
            // and use case objects each time.
            @Suppress("UNCHECKED_CAST")
            return NavigationHomeViewModel(
                checkActivationUseCase = CheckActivationUseCase(
                    storage = UserInfoStorageImpl(context),
                    service = UserAPI.getApiService()
                )
            ) as T
        }

    }
}
