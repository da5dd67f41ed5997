/*
 * Relays two one-off signals, a content refresh and a sent message text, from emitters to
 * observers through Event-wrapped LiveData.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnevex.tunwalai.android.utils.Event

class FanboardTopicDelegateViewModel : ViewModel() {
    private val _refreshContentEvent = MutableLiveData<Event<Unit>>()
    val refreshContentEvent: LiveData<Event<Unit>> = _refreshContentEvent
    private val _messageSendEvent = MutableLiveData<Event<String>>()
    val messageSendEvent: LiveData<Event<String>> = _messageSendEvent

    /**
     * postValue works from any thread, and back-to-back posts may collapse into the last one.
     */
    fun emitRefreshContent() = _refreshContentEvent.postValue(Event(Unit))
    fun emitOnMessageSend(message: String) = _messageSendEvent.postValue(Event(message))

}
