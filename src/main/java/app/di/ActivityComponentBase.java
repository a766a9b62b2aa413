package app.di;

import com.cydario.ui.activities.MainFragmentFaceActivity_GeneratedInjector;
import com.cydario.upgrade.presentation.UpgradeActivityComponent;
import com.cydario.video.presentation.details.VideoDetailsComponent;
import com.cydario.video.presentation.search.VideoSearchActivityComponent;

/**
 * Gathers the activity-level injector interfaces, so ActivityComponentImpl must implement every
 * method they declare.
 */
public abstract class ActivityComponentBase implements MainFragmentFaceActivity_GeneratedInjector, UpgradeActivityComponent, VideoDetailsComponent, VideoSearchActivityComponent, hh.a_2, lh.a_2.a_3, lh.e_2, mh.f_2.a_2, ph.a_2 {
}
