package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.backend.image_load.PictureView;
import com.cydario.widgets.RoboTextView;

/**
 * View binding for the bot_list_item layout: a LinearLayout root holding one PictureView and five
 * RoboTextViews. bind finds each child by ID in a fixed order, keeping the ID being looked up in
 * i, so when a lookup fails the exception names that view. inflate creates the layout, optionally
 * attaches it, and passes it through bind, so a returned binding has all six children.
 */
public final class BotListItemBinding implements ViewBinding {
    @NonNull
    public final RoboTextView fifthText;
    @NonNull
    public final RoboTextView firstText;
    @NonNull
    public final RoboTextView fourthText;
    @NonNull
    public final PictureView picture;
    @NonNull
    public final RoboTextView secondText;
    @NonNull
    public final RoboTextView thirdText;
    @NonNull
    private final LinearLayout rootView;

    /**
     * The constructor takes the picture first and then the texts from first to fifth; callers must
     * keep that argument order, since all five texts share one type and a swap would still
     * compile.
     */
    private BotListItemBinding(@NonNull LinearLayout linearLayout, @NonNull PictureView pictureView, @NonNull RoboTextView roboTextView, @NonNull RoboTextView roboTextView2, @NonNull RoboTextView roboTextView3, @NonNull RoboTextView roboTextView4, @NonNull RoboTextView roboTextView5) {
        this.rootView = linearLayout;
        this.picture = pictureView;
        this.firstText = roboTextView;
        this.secondText = roboTextView2;
        this.thirdText = roboTextView3;
        this.fourthText = roboTextView4;
        this.fifthText = roboTextView5;
    }

    @NonNull
    public static BotListItemBinding bind(@NonNull View view) {
        // i tracks the ID currently being checked; each successful lookup advances it to the next
        // ID before that next lookup runs.
        int i = R.id.picture;
        PictureView pictureView = (PictureView) view.findViewById(R.id.picture);
        if (pictureView != null) {
            i = R.id.first_text;
            RoboTextView roboTextView = (RoboTextView) view.findViewById(R.id.first_text);
            if (roboTextView != null) {
                i = R.id.second_text;
                RoboTextView roboTextView2 = (RoboTextView) view.findViewById(R.id.second_text);
                if (roboTextView2 != null) {
                    i = R.id.third_text;
                    RoboTextView roboTextView3 = (RoboTextView) view.findViewById(R.id.third_text);
                    if (roboTextView3 != null) {
                        // For example, if picture and the first three texts are found but
                        // fourth_text is not, i is R.id.fourth_text at the throw, so the message
                        // names fourth_text.
                        i = R.id.fourth_text;
                        RoboTextView roboTextView4 = (RoboTextView) view.findViewById(R.id.fourth_text);
                        if (roboTextView4 != null) {
                            i = R.id.fifth_text;
                            RoboTextView roboTextView5 = (RoboTextView) view.findViewById(R.id.fifth_text);
                            if (roboTextView5 != null) {
                                // The root is cast to LinearLayout only after all six lookups
                                // succeed, so a wrong root type surfaces as ClassCastException
                                // only when every child exists.
                                return new BotListItemBinding((LinearLayout) view, pictureView, roboTextView, roboTextView2, roboTextView3, roboTextView4, roboTextView5);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns i into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static BotListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BotListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; the view is added below
        // when attachToParent is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.bot_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
