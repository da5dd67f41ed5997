/*
 * Fetches, reports and saves tun-list data through a member API and a catalog API. Each public
 * method returns a cold Flow that emits Result.Loading and then a single Success or Error, so no
 * request runs until the flow is collected, and each new collection repeats the calls. Owner
 * requests go through memberApi and need melnevexId, while reader requests use catalogApi with the
 * list id alone. For readers, the detail model is built by merging two catalog responses, one for
 * detail and one for stats.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import com.melnevex.shared.models.tunlist.ReaderTunListDetailModel
import com.melnevex.shared.models.tunlist.ReaderTunListStatModel
import com.melnevex.shared.models.tunlist.TunListDetailModel
import com.melnevex.shared.models.tunlist.TunListMemberInfoResponseModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistEditModel
import com.melnevex.tunwalai.android.kotlin.checkSuccessful
import com.melnevex.tunwalai.android.kotlin.handleException

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TunListDetailRepositoryImpl(
    private val memberApi: MemberApiService,
    private val catalogApi: CatalogV2ApiRetro
) : TunListDetailRepository {
    override suspend fun getTunListDetail(
        melnevexId: String,
        id: String,
        isOwner: Boolean
    ): Flow<Result<TunListDetailModel>> {
        return flow {
            emit(Result.Loading)

            // Any exception from either branch, including one from the reader's two catalog calls,
            // ends up here, so the flow still completes after Loading.
            val result: Result<TunListDetailModel> = try {
                val response = if (isOwner) {
                    getOwnerTunListDetail(melnevexId, id)
                } else {
                    getReaderTunListDetail(id)
                }
                Result.Success(response)
            } catch (e: Exception) {
                // Unlike the other flows in this class, the error carries the text produced by
                // handleException rather than the exception itself.
                val message = e.handleException()
                Result.Error(message)
            }
            emit(result)
        }
    }

    /**
     * The owner's model comes whole from a single member call keyed by both ids, stats included.
     */
    suspend fun getOwnerTunListDetail(melnevexId: String, id: String): TunListDetailModel{
        return memberApi.getTunListDetail(melnevexId, id).data
    }

    suspend fun getReaderTunListDetail(id: String): TunListDetailModel {
        val detailA = getReaderTunListDetailAsync(id)
        val statA = getReaderTunListStatAsync(id)

        // Awaiting rethrows any failure from a call, which reaches the catch in getTunListDetail.
        val detail = detailA.await()
        val stat = statA.await()

        // The arguments are positional, so their order must follow TunListDetailModel's
        // constructor: eleven fields from detail, then the four counts from stat.
        return TunListDetailModel(
            detail.id,
            detail.title,
            detail.description,
            detail.defaultImageUrl,
            detail.visibility,
            detail.isAllowedComment,
            detail.imageUrls,
            detail.ownerId,
            detail.ownerMelnevexNumericId,
            detail.ownerName,
            detail.updatedAt,
            stat.likeCount,
            stat.libraryCount,
            stat.storyCount,
            stat.commentCount
        )
    }

    override suspend fun getTunListMemberInfo(
        melnevexId: String,
        id: String
    ): Flow<Result<TunListMemberInfoResponseModel>> =
        flow {
            emit(Result.Loading)
            val result: Result<TunListMemberInfoResponseModel> = try {
                val response = memberApi.getTunListMemberInfo(melnevexId, id).data
                Result.Success(response)
            } catch (exception: Exception) {
                Result.Error(exception)
            }
            emit(result)
        }



    override suspend fun getTunListStory(
        melnevexId: String,
        id: String,
        isOwner: Boolean
    ): Flow<Result<List<TunListStoryResponseModel>>> =
        flow<Result<List<TunListStoryResponseModel>>> {
            emit(Result.Loading)
            val result: Result<List<TunListStoryResponseModel>> = try {
                // Both endpoints return a body with items, so the owner and reader paths produce
                // the same list type.
                val response = if (isOwner){
                    memberApi.getTunListStory(melnevexId, id).data
                }else{
                    catalogApi.getTunListStory(id).data
                }
                // Only the items list reaches the caller; the rest of the response body is
                // dropped.
                Result.Success(response.items)
            } catch (exception: Exception) {
                Result.Error(exception)
            }
            emit(result)
        }

    /**
     * coroutineScope returns only once its async child has finished, and an error in that child is
     * thrown out of this call.
     */
    suspend fun getReaderTunListDetailAsync(id: String): Deferred<ReaderTunListDetailModel> = coroutineScope {
        async { catalogApi.getTunListDetail(id).data }
    }

    suspend fun getReaderTunListStatAsync(id: String): Deferred<ReaderTunListStatModel> = coroutineScope {
        async { catalogApi.getTunListStat(id).data }
    }

    override suspend fun reportTunList(
        melnevexId: String,
        id: String,
        reportList: List<String>
    ): Flow<Result<Unit>> = flow {
        emit(Result.Loading)
        val result: Result<Unit> = try {
            // The response is ignored, so Success here only means the call did not throw.
            memberApi.reportTunList(melnevexId, id, reportList)
            Result.Success(Unit)
        } catch (exception: Exception) {
            Result.Error(exception)
        }
        emit(result)
    }

    /**
     * This method is not suspend, but the flow builder still delays the request until the flow is
     * collected.
     */
    override fun saveTunListDetail(
        melnevexId: String,
        tunlistId: String,
        requestBody: TunlistEditModel
    ): Flow<Result<Boolean>> = flow {
        emit(Result.Loading)
        val result: Result<Boolean> = try {
            val response = memberApi.saveTunListInf(melnevexId, tunlistId, requestBody)
            val isSuccessful = response.checkSuccessful()
            // Success carries whatever checkSuccessful reports, so callers must read the Boolean
            // and not only the Success state.
            Result.Success(isSuccessful)
        } catch (exception: Exception) {
            Result.Error(exception)
        }
        emit(result)
    }

}
