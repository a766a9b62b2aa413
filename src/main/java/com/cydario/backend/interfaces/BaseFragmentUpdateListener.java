/*
 * Sends task callbacks to a BaseFragmentActivity and shows errors in that activity's error dialog.
 * Both constructors store the activity through init, and errorHandle relies on it for strings and
 * dialogs. Results without a server code, or with code 2, go on to the parent listener's
 * errorHandle.
 */
package com.cydario.backend.interfaces;

import androidx.fragment.app.Fragment;

import com.cydario.R;
import com.cydario.backend.helpers.RestHelper;
import com.cydario.ui.activities.BaseFragmentActivity;

public abstract class BaseFragmentUpdateListener<ItemType> extends AbstractUpdateListener<ItemType> {
    private BaseFragmentActivity baseFragmentActivity;

    public BaseFragmentUpdateListener(BaseFragmentActivity baseFragmentActivity, Fragment startedFragment, Class<ItemType> tClass) {
        super(baseFragmentActivity, startedFragment, tClass);
        init(baseFragmentActivity);
    }

    public BaseFragmentUpdateListener(BaseFragmentActivity baseFragmentActivity, Fragment startedFragment) {
        super(baseFragmentActivity, startedFragment);
        init(baseFragmentActivity);
    }

    private void init(BaseFragmentActivity baseFragmentActivity) {
        this.baseFragmentActivity = baseFragmentActivity;
    }

    @Override
    public void showProgress(boolean processing) {
        super.showProgress(processing);
    }

    @Override
    public void errorHandle(String message) {
        baseFragmentActivity.showErrorDialog(message);
    }

    @Override
    public void errorHandle(Integer taskResult) {
        // Only results that RestHelper reports as carrying a server code are decoded here; all
        // others reach the parent handler at the end.
        if (RestHelper.containsServerCode(taskResult)) {
            int serverCode = RestHelper.decodeServerCode(taskResult);
            // Code 999 shows the new-version string rather than an entry from the message arrays.
            if (serverCode == 999) {
                String newVersionMessage = baseFragmentActivity.getString(R.string.new_version_available);
                baseFragmentActivity.showErrorDialog(newVersionMessage);
                return;
            } else if (serverCode != 2) {
                // Look up a localized message, falling back to the English list
                String[] messages = baseFragmentActivity.getResources()
                        .getStringArray(R.array.new_site_api_error_messages);
                String errorMessage;
                // The server code is used directly as the array index, so code 3 shows the fourth
                // localized entry when that array has at least four items.
                if (serverCode < messages.length) {
                    errorMessage = messages[serverCode];
                } else {
                    String[] englishMessages = baseFragmentActivity.getResources()
                            .getStringArray(R.array.new_site_api_error_messages_en);
                    // A code past the end of both arrays gets a fixed English text.
                    errorMessage = serverCode < englishMessages.length ? englishMessages[serverCode]
                            : "Something wrong has happened. Check new version.";
                }
                baseFragmentActivity.showErrorDialog(errorMessage);
                return;
            }
        }
        super.errorHandle(taskResult);
    }
}
