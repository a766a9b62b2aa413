package app.di

import android.app.Application
import api.avatar.GetUserAvatarByUsernameRequest
import com.cydario.StubServerRule
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's own clients, as AppComponent builds them for the production environment, reach the stand-in
 * server through the JVM settings alone (stubs/server/hosts, the trust store): a REST sign-in that checks
 * the password and loads the user, and a Twirp call answered from its request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StubServerTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun appClientsReachTheStandInServer() = runBlocking {
        val builder = AppComponentBuilder()
        builder.setApplicationModule(ApplicationContextModule(RuntimeEnvironment.getApplication()))
        val component = builder.build() as AppComponent

        component.createAuthRepository().signIn("ben_rook", "castle-long-4")
        val storage = component.staticsProvider.get()
        assertEquals("ben_rook", storage.username)

        val avatar = component.avatarRpcServiceProvider.get()
            .getUserAvatarByUsername(GetUserAvatarByUsernameRequest(username = "ada_knight")).avatar!!
        assertEquals("hair_short_brown", avatar.hair!!.code)
    }
}
