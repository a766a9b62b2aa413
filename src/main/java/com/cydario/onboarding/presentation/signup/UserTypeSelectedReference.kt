/*
 * A function-reference object bound to a SignupFragment receiver; invoking it with a UserType
 * forwards to that fragment's onUserTypeSelected and returns its Unit result.
 */
package com.cydario.onboarding.presentation.signup

import com.cydario.utils.user.UserType
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UserTypeSelectedReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (UserType) -> Any? {

    override fun invoke(type: UserType): Any? = (receiver as SignupFragment).onUserTypeSelected(type)
}
