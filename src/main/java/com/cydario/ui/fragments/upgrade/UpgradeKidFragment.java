/*
 * Lets the user write a message and send it as a plain-text ACTION_SEND through a system chooser,
 * with a fixed subject line. widgetsInit registers the fragment itself as the button's click
 * listener, so taps arrive in onClick. If the field is empty, an error is shown on it, focus moves
 * there, and no intent is started.
 */
package com.cydario.ui.fragments.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.cydario.R;
import com.cydario.ui.fragments.CommonLogicFragment;

public class UpgradeKidFragment extends CommonLogicFragment {
    public static final String TAG = "UpgradeKidFragment";
    private EditText messageBodyEdt;

    private void widgetsInit(View view) {
        messageBodyEdt = view.findViewById(R.id.D6);
        view.findViewById(R.id.ca).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ca) {
            // TextUtils.isEmpty is true for both null and "", so either case stops the send.
            if (TextUtils.isEmpty(getTextFromField(messageBodyEdt))) {
                messageBodyEdt.setError(getString(R.string.q1));
                messageBodyEdt.requestFocus();
                return;
            }

            // No recipient is set here, so the app picked in the chooser decides where the message
            // goes.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);

            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "CydaRio - upgrade request for your Kid");
            emailIntent.putExtra(Intent.EXTRA_TEXT, getTextFromField(messageBodyEdt));
            // Wrapping in createChooser shows the app picker on every send instead of using a
            // saved default app.
            startActivity(Intent.createChooser(emailIntent, getString(R.string.ti)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logScreenView("Upgrade Kid");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.r3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has inflated r3, so the ids D6 and ca are looked up in that
        // layout.
        widgetsInit(view);
    }
}
