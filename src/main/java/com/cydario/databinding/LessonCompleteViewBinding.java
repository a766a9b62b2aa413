/*
 * Gives typed access to a RelativeLayout-rooted layout holding a required PictureView and a
 * required message text, and exposes the root a second time as contentLayout. bind throws a
 * NullPointerException naming the first missing id. The inflate methods inflate R.layout.a1 and
 * then call bind.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.backend.image_load.PictureView;
import com.cydario.widgets.RoboTextView;

public final class LessonCompleteViewBinding implements ViewBinding {
    @NonNull
    public final PictureView pictureView;
    @NonNull
    public final RoboTextView messageText;
    /**
     * The same object as rootView, because bind passes the cast root for both. Changes made
     * through either reference affect one view.
     */
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    private final RelativeLayout rootView;

    private LessonCompleteViewBinding(
        RelativeLayout rootView,
        PictureView pictureView,
        RoboTextView messageText,
        RelativeLayout contentLayout
    ) {
        this.rootView = rootView;
        this.pictureView = pictureView;
        this.messageText = messageText;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static LessonCompleteViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // R.id.h1 is also looked up in HomeDailyGamesFrameBinding, there as a plain View. Each
            // bind searches only its own root.
            PictureView pictureView = rootView.findViewById(R.id.h1);
            if (pictureView == null) {
                id = R.id.h1;
                break missingId;
            }
            RoboTextView messageText = rootView.findViewById(R.id.A5);
            if (messageText == null) {
                id = R.id.A5;
                break missingId;
            }
            // Both casts of the root throw ClassCastException if it is not a RelativeLayout.
            return new LessonCompleteViewBinding((RelativeLayout) rootView, pictureView, messageText, (RelativeLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LessonCompleteViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static LessonCompleteViewBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Passing false returns the layout root for bind. Attaching with attachToRoot true needs a
        // non-null viewGroup.
        View v = inflater.inflate(R.layout.a1, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(v);
        }
        return bind(v);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
