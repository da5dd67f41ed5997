/*
 * Exposes a paged stream of purchased videos for the stored user id, plus a running total count
 * reported by the paging source. Each read of videoPurchased builds a new Pager whose paging
 * source writes the total into _totalItemFlow through a callback, and totalItemFlow exposes it
 * read-only. Without a stored id, an empty page stream is returned and the total keeps its last
 * value, initially 0.
 */
package com.melnevex.tunwalai.android.flow.purchase_item

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.purchased_item.VideoPurchasedItemModel
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow

class VideoPurchasedViewModel(
    private val purchasedRepository: PurchasedRepository
) : ViewModel() {

    /**
     * Reads 0 until a page load reports a total through the callback below.
     */
    private val _totalItemFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    val totalItemFlow: StateFlow<Int> get() = _totalItemFlow.asStateFlow()

    val videoPurchased: Flow<PagingData<VideoPurchasedItemModel>>
        get() {
            // This is a getter, so each access creates a separate Pager and two reads load pages
            // independently.
            UserStorage.melnevexIdOrNull?.let { melnevexId ->
                return Pager(
                    config = PagingConfig(pageSize = 10),
                    pagingSourceFactory = {
                        VideoPurchasedPagingSource(
                            melnevexId,
                            purchasedRepository,
                            { total ->
                                _totalItemFlow.emit(total)
                            }
                        )
                    }
                ).flow
            } ?: run {
                // The user id is checked once per access, so a later login needs a fresh read of
                // videoPurchased.
                return flow { emit(PagingData.empty()) }
            }
        }
}
