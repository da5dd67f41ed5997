/*
 * Declares suspending calls that fetch a nullable list of nullable background items for a
 * melnevexId and record a template share, returning a Boolean.
 */
package com.melnevex.tunwalai.android.flow.promote_template

interface PromoteTemplateRepository {
    suspend fun getPromoteTemplateBackgroundList(melnevexId: String): List<PromoteTemplateBackgroundItemResponseModel?>?

    suspend fun trackSharingPromoteTemplate(melnevexId: String, contentType: String, storyId: String): Boolean
}
