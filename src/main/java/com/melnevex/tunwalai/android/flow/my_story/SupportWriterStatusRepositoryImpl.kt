/*
 * Supplies the writer support status by checking the local source first and asking the remote
 * source only when needed.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.SupportWriterStatusModel
import io.reactivex.Single

class SupportWriterStatusRepositoryImpl(
    private val localDataSource: SupportWriterStatusDataSource,
    private val remoteDataSource: SupportWriterStatusDataSource,
) : SupportWriterStatusRepository {

    override fun execute(): Single<SupportWriterStatusModel> {
        // Remote is consulted only after the local Single succeeds; a local error passes straight
        // through. For example, local status 1 leads to a remote fetch, and that remote result is
        // returned without being stored locally here.
        return localDataSource.getSupportWriterStatus().flatMap { localResponse ->
            // A locally cached status of 3 is final; anything else is refreshed from remote
            if (localResponse.status == 3) {
                Single.just(localResponse)
            } else {
                remoteDataSource.getSupportWriterStatus()
            }
        }
    }
}
