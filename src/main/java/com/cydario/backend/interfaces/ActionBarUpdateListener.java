/*
 * Update listener that reports failures as error dialogs on a CoreActivityActionBar and shows no
 * progress. Each constructor passes its arguments to AbstractUpdateListener and then stores the
 * activity through init, so the error handlers can reach it. Integer errors that hold a server
 * code are decoded here, and the rest go to the parent's handling.
 */
package com.cydario.backend.interfaces;

import androidx.fragment.app.Fragment;

import com.cydario.R;
import com.cydario.api.ServerErrorCodes;
import com.cydario.backend.helpers.RestHelper;
import com.cydario.ui.activities.CoreActivityActionBar;

public abstract class ActionBarUpdateListener<ItemType> extends AbstractUpdateListener<ItemType> {

    private CoreActivityActionBar coreActivityActionBar;

    public ActionBarUpdateListener(CoreActivityActionBar coreActivityActionBar, Fragment fragment, Class<ItemType> emptyClazz) {
        super(coreActivityActionBar, fragment, emptyClazz);
        init(coreActivityActionBar);
    }

    public ActionBarUpdateListener(CoreActivityActionBar coreActivityActionBar, Fragment fragment) {
        super(coreActivityActionBar, fragment);
        init(coreActivityActionBar);
    }

    public ActionBarUpdateListener(CoreActivityActionBar coreActivityActionBar, Class<ItemType> emptyClazz) {
        super(coreActivityActionBar, emptyClazz);
        init(coreActivityActionBar);
    }

    public ActionBarUpdateListener(CoreActivityActionBar coreActivityActionBar) {
        super(coreActivityActionBar);
        init(coreActivityActionBar);
    }

    private void init(CoreActivityActionBar coreActivityActionBar) {
        this.coreActivityActionBar = coreActivityActionBar;
    }

    /**
     * The override has an empty body, so progress changes have no visible effect through this
     * listener.
     */
    @Override
    public void showProgress(boolean show) {
    }

    @Override
    public void errorHandle(String str) {
        coreActivityActionBar.showErrorDialog(str);
    }

    @Override
    public void errorHandle(Integer error) {
        String str;
        // Only errors that carry a server code are decoded; for example, a decoded 999 shows its
        // fixed string resource, and a decoded 7 shows the ServerErrorCodes message for 7.
        if (RestHelper.containsServerCode(error)) {
            int decode = RestHelper.decodeServerCode(error);

            if (decode == 999) {
                str = coreActivityActionBar.getString(R.string.server_error_code_999);
                coreActivityActionBar.showErrorDialog(str);
                // Returning here stops the parent handler from also reporting the same error.
                return;
            } else if (decode != 2) {
                str = ServerErrorCodes.getErrorMessage(coreActivityActionBar, decode);
                coreActivityActionBar.showErrorDialog(str);
                return;
            }
        }
        super.errorHandle(error);
    }
}
