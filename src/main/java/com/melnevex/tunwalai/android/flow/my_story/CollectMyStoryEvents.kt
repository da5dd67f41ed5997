/*
 * Suspends while sending every view model event to a collector bound to this fragment.
 */
package com.melnevex.tunwalai.android.flow.my_story

suspend fun MyStoryFragment.collectMyStoryEvents() {
    myStoryViewModel.events.collect(MyStoryEventCollector(this))
}
