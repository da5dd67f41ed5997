/*
 * Builds a Gson that handles ListChaptersModel.SortMode through a RuntimeTypeAdapterFactory
 * registered with the label "sortmode". First, Latest and Group are each registered under their
 * simple class name.
 */
package com.melnevex.tunwalai.android.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.novel.model.RuntimeTypeAdapterFactory

class StoryGsonBuilder {
    fun create(): Gson {
        val skuTypeAdapter: RuntimeTypeAdapterFactory<ListChaptersModel.SortMode> =
            RuntimeTypeAdapterFactory.of(
                ListChaptersModel.SortMode::class.java,
                "sortmode"
            )
                .registerSubtype(
                    ListChaptersModel.SortMode.First::class.java,
                    ListChaptersModel.SortMode.First::class.simpleName
                )
                .registerSubtype(
                    ListChaptersModel.SortMode.Latest::class.java,
                    ListChaptersModel.SortMode.Latest::class.simpleName
                )
                .registerSubtype(
                    ListChaptersModel.SortMode.Group::class.java,
                    ListChaptersModel.SortMode.Group::class.simpleName
                )

        // excludeFieldsWithoutExposeAnnotation makes this Gson skip every field that lacks
        // @Expose, on all types it serializes or parses, not only on SortMode.
        return GsonBuilder().registerTypeAdapterFactory(skuTypeAdapter).excludeFieldsWithoutExposeAnnotation().create()
    }
}
