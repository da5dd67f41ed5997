/*
 * Koin definitions for the inbox: an adapter scoped to each InboxListFragment, and a view model,
 * both built from parameters supplied where they are injected.
 */
package com.melnevex.tunwalai.android.flow.inbox

import androidx.work.WorkManager
import com.melnevex.tunwalai.android.data.repository.NotificationType
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val inboxModule = module {
    scope<InboxListFragment> {
        scoped<InboxListAdapter> { (delegate: InboxListAdapter.Delegate, type: NotificationType) ->
            InboxListAdapter(delegate, type)
        }
    }
    // The notification type goes to the view model and also picks its fourth dependency through
    // named(type).
    viewModel { (type: NotificationType) ->
        InboxListViewModel(
            androidApplication(),
            WorkManager.getInstance(androidApplication()),
            get(),
            get(named(type)),
            type
        )
    }
}
