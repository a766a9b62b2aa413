package com.cydario

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The resource package that aapt builds is the one Robolectric loads, app and library resources alike. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePackageTest {
    @Test
    fun appAndLibraryResourcesResolve() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Chess", context.getString(R.string.app_name))
        assertEquals(androidx.appcompat.R.anim.abc_fade_in, R.anim.abc_fade_in)
        assertEquals("abc_fade_in", context.resources.getResourceEntryName(androidx.appcompat.R.anim.abc_fade_in))
    }
}
