/*
 * Welcome screen variant that hides the main navigation and shows a fixed image and text in its
 * own layout, while keeping WelcomeBaseFragment's sign-in and sign-up click handlers.
 */
package com.cydario.ui.fragments.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cydario.R;

public class WelcomeGameStubFragment extends WelcomeBaseFragment {

    public static final String TAG = "WelcomeGameStubFragment";

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Runs after the base onCreate has shown the navigation, so the net result is hidden
        // navigation.
        showMainNavigation(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        View view = inflater.inflate(R.layout.L0, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain both views, since the results are used without null checks.
        ImageView imageView = (ImageView) view.findViewById(R.id.ee);
        imageView.setImageResource(R.drawable.f9);
        TextView textView = (TextView) view.findViewById(R.id.d6);
        textView.setText(R.string.nm);
    }
}
