/*
 * Suspending task that wraps the email and password with l4.e_2, passes them with the fragment's
 * context to the fragment's dialog helper, and then sends OnCreateCredentialFinished to the
 * fragment's view model. invokeSuspend first runs with label 0. If the helper call returns the
 * suspended marker, it runs again with label 1 when resumed. Every ending sends the same finish
 * event. create builds a fresh instance from the three captured values, and invoke starts that
 * instance with Unit.
 */
package com.cydario.onboarding.presentation.signup.email

@kotlin.coroutines.jvm.internal.e_2(c = "com.cydario.onboarding.presentation.signup.email.SelectEmailFragment\$saveCredentials\$1", f = "SelectEmailFragment.kt", l = [145], m = "invokeSuspend", v = 1)
internal class SaveCredentialsCoroutine(
    @JvmField val fragment: SelectEmailFragment,
    @JvmField val email: String,
    @JvmField val password: String,
    continuation: vh.a_2<in SaveCredentialsCoroutine>?
) : kotlin.coroutines.jvm.internal.i_2(2, continuation as vh.a_2<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 before the helper call and 1 after it. Any other value throws
     * IllegalStateException.
     */
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: vh.a_2<*>): vh.a_2<Unit> {
        return SaveCredentialsCoroutine(fragment, email, password, completion as vh.a_2<Any?>) as vh.a_2<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as mi.j0_2, p2 as vh.a_2<*>) as SaveCredentialsCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = wh.a_2.COROUTINE_SUSPENDED
        val state = label
        val fragment = this.fragment
        if (state != 0 && state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (state == 0) {
            sh.s_2.b(result)
        }
        try {
            if (state == 1) {
                sh.s_2.b(result)
            } else {
                val credentialManager = SelectEmailFragment.getDialogHelper(fragment)
                val context = fragment.requireContext()
                val request = l4.e_2(email, password)
                // Set before the call, so a resumed run goes straight to the finish step and does
                // not call the helper again.
                label = 1
                if (credentialManager.c(context, request, this) === suspended) {
                    return suspended
                }
            }
        } catch (e: Exception) {
            // Errors while saving are ignored; the finish event is still sent below.
        } catch (t: Throwable) {
            // Throwables that are not Exceptions still send the finish event here before being
            // rethrown.
            SelectEmailFragment.getViewModel(fragment).onEvent(SelectEmailViewModel.Event.OnCreateCredentialFinished)
            throw t
        }
        SelectEmailFragment.getViewModel(fragment).onEvent(SelectEmailViewModel.Event.OnCreateCredentialFinished)
        return Unit
    }
}
