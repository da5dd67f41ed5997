/*
 * Sends one string to the repository's Pinto app installed call and returns its Boolean result
 * unchanged.
 */
package com.melnevex.tunwalai.android.domain.usecase.writer_challenge

import com.melnevex.tunwalai.android.data.repository.writer_challenge.WriterChallengeRepository

class SendIsPintoAppInstalledUseCase(
    private val writerChallengeRepository: WriterChallengeRepository
) {
    suspend fun execute(params: String): Boolean {
        return writerChallengeRepository.sendIsPintoAppInstalled(params)
    }
}
