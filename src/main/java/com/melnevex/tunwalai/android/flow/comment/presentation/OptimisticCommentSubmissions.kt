/*
 * Keeps locally added comments, newest first, in a StateFlow until they can be linked to server
 * copies. add marks an item pending and records the server ids already seen for its scope, while
 * confirm and rollback flag or drop it by request id. observe merges server lists per scope, then
 * reconcile replaces each confirmed item with its matched server item, no longer pending. Each
 * mutator is synchronized, so state and serverItems change together.
 */
package com.melnevex.tunwalai.android.flow.comment.presentation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OptimisticCommentSubmissions<T>(
    private val id: (T) -> String,
    private val matches: (T, T) -> Boolean,
    private val withPending: (T, Boolean) -> T
) {
    private val _state = MutableStateFlow<List<OptimisticCommentSubmission<T>>>(emptyList())
    val state: StateFlow<List<OptimisticCommentSubmission<T>>> = _state.asStateFlow()
    /**
     * Server items per scope, keyed by id; observe adds or replaces entries and never removes
     * them.
     */
    private val serverItems = mutableMapOf<String, Map<String, T>>()

    @Synchronized
    fun add(scopeId: String, item: T): String {
        val requestId = id(item)
        // Ids seen before this add are never matched to it, so an older identical comment is not
        // taken for the new one.
        val previousServerIds = serverItems[scopeId].orEmpty().keys.toSet()
        _state.value = listOf(
            OptimisticCommentSubmission(
                requestId = requestId,
                scopeId = scopeId,
                item = withPending(item, true),
                previousServerIds = previousServerIds
            )
        ) + _state.value
        return requestId
    }

    @Synchronized
    fun confirm(requestId: String) {
        // Confirming can link at once if a matching server item was already observed.
        _state.value = _state.value.map {
            if (it.requestId == requestId) it.copy(confirmed = true) else it
        }.reconcile()
    }

    @Synchronized
    fun rollback(requestId: String) {
        _state.value = _state.value.filterNot { it.requestId == requestId }
    }

    @Synchronized
    fun observe(scopeId: String, items: List<T>): Set<String> {
        val previous = serverItems[scopeId].orEmpty()
        val nextServerItems = items.associateBy(id)
        // Same-id entries are overwritten, so previous {a,b} plus {b,c} keeps a, b and c, with b
        // updated.
        serverItems[scopeId] = previous + nextServerItems
        _state.value = _state.value.reconcile()
        // Includes submissions linked during earlier calls, not just this one.
        return _state.value.filter { it.scopeId == scopeId && it.serverId != null }
            .map { it.requestId }
            .toSet()
    }

    // Links each confirmed submission to its server item: the one it already points at, or else
    // the first unclaimed server item of its scope that was not known when it was added and matches it.
    private fun List<OptimisticCommentSubmission<T>>.reconcile(): List<OptimisticCommentSubmission<T>> {
        // Starting with existing links keeps two submissions from claiming the same server item.
        val usedServerIds = mapNotNull { it.serverId }.toMutableSet()
        return map { submission ->
            if (!submission.confirmed) return@map submission
            val scopeServerItems = serverItems[submission.scopeId].orEmpty()
            val serverById = scopeServerItems[submission.serverId]
            val server = serverById ?: scopeServerItems.values
                .firstOrNull { candidate ->
                    id(candidate) !in submission.previousServerIds &&
                        id(candidate) !in usedServerIds &&
                        matches(submission.item, candidate)
                }
            if (server != null) {
                // Marking it used in this pass stops later submissions from taking it.
                usedServerIds += id(server)
                submission.copy(
                    item = withPending(server, false),
                    serverId = id(server)
                )
            } else {
                submission
            }
        }
    }
}
