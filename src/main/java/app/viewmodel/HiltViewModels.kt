/*
 * Builds a Hilt view model factory for a view model store owner that offers a default factory, and
 * returns null for any other owner. It walks the composition's context through its ContextWrapper
 * layers until it reaches the hosting ComponentActivity. It then wraps the owner's default factory
 * with that activity.
 */
package app.viewmodel

import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

object HiltViewModels {
    @Composable
    fun createViewModelFactory(owner: ViewModelStoreOwner): HiltViewModelFactory? {
        if (owner is HasDefaultViewModelProviderFactory) {
            var context = LocalContext.current
            val delegateFactory =
                (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            // Unwrap the context until the hosting activity is found.
            while (context is ContextWrapper) {
                if (context is ComponentActivity) {
                    return HiltViewModelFactory.createInternal(
                        context,
                        delegateFactory
                    )
                }
                context = (context as ContextWrapper).baseContext
            }
            throw IllegalStateException(
                "Expected an activity context for creating a HiltViewModelFactory but instead found: $context"
            )
        }
        return null
    }
}
