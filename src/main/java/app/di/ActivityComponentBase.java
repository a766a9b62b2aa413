/*
 * Gathers into one abstract type every interface the activity-level component must serve: the
 * injectors for the main, upgrade, video details and video search activities, Hilt's
 * ActivityComponent, and the entry points Hilt uses to reach the default ViewModel factories and
 * the fragment component builder. ActivityComponentImpl extends it and supplies the methods.
 */
package app.di;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import com.cydario.ui.activities.MainFragmentFaceActivity_GeneratedInjector;
import com.cydario.upgrade.presentation.UpgradeActivityComponent;
import com.cydario.video.presentation.details.VideoDetailsComponent;
import com.cydario.video.presentation.search.VideoSearchActivityComponent;

public abstract class ActivityComponentBase implements MainFragmentFaceActivity_GeneratedInjector, UpgradeActivityComponent, VideoDetailsComponent, VideoSearchActivityComponent, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
