/*
 * Registers the view model as a Koin factory, so each lookup builds a new instance from three
 * repositories.
 */
package com.melnevex.tunwalai.android.flow.pdpa

import com.melnevex.tunwalai.android.data.repository.UserRepository
import org.koin.dsl.module

val privacyPolicyPDPAModule = module {

    factory {
        PrivacyPolicyPDPAViewModel(
            get<AccountRepository>(),
            get<UserRepository>(),
            get<PDPARepository>()
        )
    }

}
