package com.melnevex.tunwalai.android.api.pinto

import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.MultiPintoDetail
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Pinto ebook store's GraphQL endpoint. Every call posts a query with its variables
 * ([DataModal]); the answer is the GraphQL envelope, its data and any errors.
 */
interface PintoRetroApi {

    @POST("graphql")
    fun pathQueryManyPinto(@Body body: DataModal): Single<MultiPintoDetail>

    /**
     * A query for one ebook; a wrong id comes back as GraphQL errors, not as an HTTP error.
     */
    @POST("graphql")
    fun pathQuerySingle(@Body body: DataModal): Single<MultiPintoDetail>

    @POST("graphql")
    suspend fun queryPintoListAsync(@Body body: DataModal): MultiPintoDetail
}
