package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component of one view model: Hilt's view-model factory asks it for the
 * providers of the view models that the activity component lists by key.
 */
final class ViewModelComponentImpl implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    private final AppComponent appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    private final SavedStateHandle savedStateHandle;

    ViewModelComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                           SavedStateHandle savedStateHandle) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.savedStateHandle = savedStateHandle;
    }

    /**
     * The view models this component builds, keyed by class name as in the activity component's
     * key set; each provider makes a new view model from the app component's objects.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(5);
        builder.put("com.cydario.upgrade.presentation.UpgradeViewModel",
                () -> new com.cydario.upgrade.presentation.UpgradeViewModel());
        builder.put("com.cydario.settings.SoundsSettingsViewModel",
                () -> new com.cydario.settings.SoundsSettingsViewModel(appComponent.staticsProvider.get()));
        builder.put("com.cydario.settings.SettingsViewModel2",
                () -> new com.cydario.settings.SettingsViewModel2(appComponent.settingsServiceProvider.get(),
                        appComponent.staticsProvider.get()));
        builder.put("com.cydario.avatar.presentation.CoachSelectionViewModel",
                () -> new com.cydario.avatar.presentation.CoachSelectionViewModel(appComponent.settingsServiceProvider.get()));
        builder.put("com.cydario.chessboard.compose.playground.ComposeChessboardViewModel",
                () -> new com.cydario.chessboard.compose.playground.ComposeChessboardViewModel(
                        appComponent.createEngineHelper(),
                        new com.cydario.model.engine.PreferenceFlagReader(appComponent.staticsProvider.get())));
        return LazyClassKeyMap.of(builder.build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
