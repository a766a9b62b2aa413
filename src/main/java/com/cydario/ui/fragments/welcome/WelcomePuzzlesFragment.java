/*
 * Shows a fixed puzzles welcome screen by inflating a layout and putting a set drawable and string
 * into its image and text views.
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

public class WelcomePuzzlesFragment extends WelcomeBaseFragment {

	public static final String TAG = "WelcomePuzzlesFragment";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Main navigation is turned off here, while the play screen passes true.
		showMainNavigation(false);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.L0, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		((ImageView)view.findViewById(R.id.ee)).setImageResource(R.drawable.R9);
		((TextView)view.findViewById(R.id.d6)).setText(R.string.pm);
	}

}
