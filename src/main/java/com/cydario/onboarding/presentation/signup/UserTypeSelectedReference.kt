package com.cydario.onboarding.presentation.signup

import com.cydario.utils.user.UserType

internal class UserTypeSelectedReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.n_2(arity, boundReceiver, owner, name, signature, flags), (UserType) -> Unit {

    /**
     * Forwards the chosen type to the bound receiver. The cast throws unless that receiver is a
     * SignupFragment.
     */
    override fun invoke(type: UserType) {
        (receiver as SignupFragment).onUserTypeSelected(type)
    }
}
