/*
 * Wraps two remote services to read and change a writer's story discount, its TunMaoMao data and
 * flash-sale promotions, each call keyed by melnevexId and storyId. The discount and TunMaoMao
 * methods turn any thrown Exception into Result.Error, so callers always get a Result. The
 * flash-sale methods return raw values and let exceptions reach the caller. No state is kept
 * between calls.
 */
package com.melnevex.tunwalai.android.flow.writer.discount

import com.melnevex.shared.models.TunMaoMaoReponseModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.writer.DiscountTierInfo
import com.melnevex.shared.models.writer.SetStoryFlashSaleV2RequestModel
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class DiscountRepositoryImpl(private val userApi: UserApiService, private val writerService: WriterService) : DiscountRepository {
    override suspend fun getDiscountList(melnevexId: String, storyId: String): Result<DiscountTierInfo> {
        return try {
            val result = userApi.inquiryWriterStoryDiscount(melnevexId, storyId)
            Result.Success(result.data)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * A response that arrives but is not successful becomes Result.Error with a bare
     * TunwalaiErrorException; its error body is not read. Network or parsing failures land in the
     * catch instead.
     */
    override suspend fun changeDiscount(melnevexId: String, storyId: String, discount: Int): Result<Unit> {
        return try {
            val result = writerService.changeDiscount(melnevexId, storyId, discount)
            if (result.isSuccessful)
                Result.Success(Unit)
            else
                Result.Error(TunwalaiErrorException())
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getTunMaoMao(melnevexId: String, storyId: String): Result<TunMaoMaoReponseModel> {
        return try {
            val result = writerService.getTunMaoMao(melnevexId, storyId)
            Result.Success(result.data)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Unlike the Result-returning methods above, any failure here propagates to the caller as an
     * exception.
     */
    override suspend fun getFlashSale(melnevexId: String, storyId: String): WriterPromotionResponseModel {
        return writerService.getPromotionFlashSale(melnevexId, storyId).data
    }

    override suspend fun cancelPromotionFlashSale(melnevexId: String, storyId: String): Boolean {
        return writerService.cancelPromotionFlashSale(melnevexId, storyId).checkSuccessful()
    }

    /**
     * Returns whatever checkSuccessful reports for the campaign-creation response; exceptions are
     * not caught here.
     */
    override suspend fun saveCampaign(melnevexId: String, storyId: String, body: SetStoryFlashSaleV2RequestModel): Boolean {
        return writerService.createStoryFlashSaleCampaignV2(melnevexId, storyId, body).checkSuccessful()
    }

}
