/*
 * Flow that re-emits its upstream minus every non-Data UIState; each collect starts a new upstream
 * collection through a fresh DataStateFilter wrapping the caller's collector.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.common.UIState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DataStateFilterFlow(private val upstream: Flow<UIState<OwnerAccessWithPermissions>>) :
    Flow<UIState<OwnerAccessWithPermissions>> {

  override suspend fun collect(collector: FlowCollector<UIState<OwnerAccessWithPermissions>>) {
    upstream.collect(DataStateFilter(collector))
  }

}
