/*
 * Wraps a downstream collector and forwards only Data states, so Loading, Idle and any other
 * UIState values are dropped.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.common.UIState

import kotlinx.coroutines.flow.FlowCollector

class DataStateFilter(private val collector: FlowCollector<UIState<OwnerAccessWithPermissions>>) :
    FlowCollector<UIState<OwnerAccessWithPermissions>> {

  override suspend fun emit(value: UIState<OwnerAccessWithPermissions>) {
    if (value is UIState.Data) {
      collector.emit(value)
    }
  }

}
