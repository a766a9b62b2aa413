/*
 * Fills a dialog fragment's app data by reaching the application's component through the
 * fragment's context and taking one object from its statics provider.
 */
package app.di;

import com.cydario.ui.fragments.dialogs.BaseDialogFragment;
import com.cydario.ui.fragments.dialogs.BaseDialogFragment_MembersInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Member injection for the older screens ({@code com.cydario.dagger.AppComponent.getComponent()}),
 * from the application's {@link AppComponent}.
 */
public final class LegacyComponent {

    public void inject(BaseDialogFragment fragment) {
        BaseDialogFragment_MembersInjector.injectAppData(fragment, app(fragment).staticsProvider.get());
    }

    /**
     * requireContext throws while the fragment is detached, so inject must run after attach.
     */
    private static AppComponent app(androidx.fragment.app.Fragment fragment) {
        return (AppComponent) ((GeneratedComponentManagerHolder) fragment.requireContext().getApplicationContext())
                .generatedComponent();
    }
}
