package com.melnevex.tunwalai.android.flow.tunlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

/**
 * A view model for TunList like and favorite actions.
 */
class TunListViewModel(private val tunlistRepository: TunListRepository) : ViewModel() {
  /**
   * A function to like tunList
   */
  suspend fun likeTunList(melnevexId: String, tunlistId: String): SharedFlow<Result<Unit>> {
    // Work starts only when a collector subscribes and stops once the last one leaves. With replay
    // 0, a collector that subscribes late misses results already emitted.
    return tunlistRepository.likeTunList(melnevexId, tunlistId).shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)
  }

  /**
   * A function to unlike tunList
   */
  suspend fun unlikeTunList(melnevexId: String, tunlistId: String): SharedFlow<Result<Unit>> {
    // Same sharing rules as likeTunList: each call builds a new shared flow.
    return tunlistRepository.unlikeTunList(melnevexId, tunlistId).shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)
  }

  /**
   * A function to add tunList to favorite
   */
  suspend fun addTunListToFavorite(melnevexId: String, tunlistId: String): SharedFlow<Result<Unit>> {
    // Same sharing rules as likeTunList.
    return tunlistRepository.addTunListToFavorite(melnevexId, tunlistId).shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)
  }

  /**
   * A function to remove tunList from Favorite
   */
  suspend fun removeTunListFromFavorite(melnevexId: String, tunlistId: String): SharedFlow<Result<Unit>> {
    // Same sharing rules as likeTunList.
    return tunlistRepository.removeTunListFromFavorite(melnevexId, tunlistId).shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)
  }
}
