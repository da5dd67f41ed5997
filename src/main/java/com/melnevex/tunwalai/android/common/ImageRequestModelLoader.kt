/*
 * Lets Glide load ImageRequest models. The Factory creates the loader, and each load pairs an
 * ObjectKey of the request with an ImageRequestDataFetcher that does the actual fetching.
 */
package com.melnevex.tunwalai.android.common

import android.content.Context
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

class ImageRequestModelLoader(val context: Context) : ModelLoader<ImageRequest, InputStream> {

    override fun buildLoadData(model: ImageRequest, width: Int, height: Int, options: Options)
            : ModelLoader.LoadData<InputStream> {
        // ImageRequest is a data class, so keys are equal for requests with the same remoteUrl and
        // Glide can reuse cached results; width, height and options are ignored.
        return ModelLoader.LoadData(ObjectKey(model), ImageRequestDataFetcher(context, model))
    }

    override fun handles(model: ImageRequest): Boolean = true

    class Factory(val context: Context) : ModelLoaderFactory<ImageRequest, InputStream> {

        override fun build(multiFactory: MultiModelLoaderFactory)
                : ModelLoader<ImageRequest, InputStream> = ImageRequestModelLoader(context)

        override fun teardown() {
            // Do nothing.
        }
    }
}
