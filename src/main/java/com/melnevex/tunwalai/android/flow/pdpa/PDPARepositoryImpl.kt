/*
 * Fetches the consent version and records privacy-policy consent through the PDPA service. Both
 * calls send the same constant identifier and run on the IO dispatcher, and any thrown Exception
 * is returned as Result.Error. The current consent version goes through SharePrefUtil on every
 * read and write.
 */
package com.melnevex.tunwalai.android.flow.pdpa

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.tunwalai.android.api.PDPAServiceAPI
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.SharePrefUtil

import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class PDPARepositoryImpl(private val context: Context, private val dispatcher: CoroutineDispatcherProvider) : PDPARepository {

    override suspend fun getConsentVersion(): Result<Int> {
        // The try sits inside withContext, so a failure on the IO dispatcher comes back as a value
        // rather than being thrown to the caller.
        return withContext(dispatcher.io) {
            return@withContext try {
                Result.Success(PDPAServiceAPI.getService().getConsentVersion("TUNWALAI_202")
                    .data)
            } catch (e: Exception) {
                // Only Exception is caught, so other Throwables still propagate.
                Result.Error(e)
            }
        }
    }

    override suspend fun consentPrivacyPolicy(melnevexNumericId: Int): Result<Boolean> {
        return withContext(dispatcher.io) {
            return@withContext try {
                Result.Success(PDPAServiceAPI.getService()
                    .consentPrivacyPolicy("TUNWALAI_202", melnevexNumericId)
                    .data)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    override var currentConsentVersion: Int
        get() {
            // Nothing is cached in this object, so each get reflects the last value written
            // through SharePrefUtil.
            return SharePrefUtil.getConsentVersion(context)
        }
        set(value) {SharePrefUtil.setConsentVersion(context, value) }

    companion object
}
