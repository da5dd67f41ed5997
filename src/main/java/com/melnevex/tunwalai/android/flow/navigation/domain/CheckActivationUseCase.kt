/*
 * Decides whether the stored user counts as activated. It returns false when no user is stored or
 * the profile id is in the restricted list, and true when the stored flag is already set.
 * Otherwise it asks the server and saves the answer.
 */
package com.melnevex.tunwalai.android.flow.navigation.domain

import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckActivationUseCase(
    private val storage: UserInfoStorage,
    private val service: UserApiService,
) : FlowUseCase<Unit, Boolean>() {

    companion object {
        /**
         * Entries are compared with the stored profile id; a match clears the activation flag and
         * saves it before returning false.
         */
        val restrictedAccountList: List<String> = listOf(
            // To restrict some accounts, paste the account number  [userModel.userProfileModel.id] in the brackets
            "10000001",
        )
    }

    override suspend fun execute(params: Unit): Boolean {
        val userModel = storage.load() ?: return false
        restrictedAccountList.forEach {
            if (it == storage.load()?.userProfileModel?.id) {
                userModel.setIsActivate(false)
                storage.save(userModel)
                return false
            }
        }

        // Only a stored true skips the network; a stored false is checked again on every call.
        if (userModel.isActivate) return true

        // A missing numeric id is sent as an empty string.
        val hasPassedCheck = checkActivation(userModel.authorizeModel.melnevexNumericId.orEmpty())
        userModel.setIsActivate(hasPassedCheck)
        storage.save(userModel)
        return hasPassedCheck
    }

    private suspend fun checkActivation(melnevexId: String): Boolean = withContext(Dispatchers.IO){
        val response = service.checkActivation(melnevexId)
        response.data.isSuccess
    }
}
