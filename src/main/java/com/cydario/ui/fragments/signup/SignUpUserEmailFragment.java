/*
 * Final sign-up step: shows the chosen username and avatar, takes a password and an email,
 * validates them and sends the sign-up request. The username, avatar URL and user type are read
 * from app data that earlier steps filled in. The done key on the email field and the complete
 * button both lead to signUpUser. saveSessionAndLogin receives the SignUpItem response, stores
 * session fields and goes home; onSignUpError logs and shows a dialog, and hideLoadingProgress,
 * which takes both response and error, turns the progress indicator off.
 */
package com.cydario.ui.fragments.signup;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydario.R;
import com.cydario.api.model.SignUpItem;
import com.cydario.api.model.SignUpParameters;
import com.cydario.api.v1.UserService;
import com.cydario.backend.image_load.PictureView;
import com.cydario.backend.image_load.bitmapfun.SmartImageFetcher;
import com.cydario.dagger.DaggerUtil;
import com.cydario.logging.Logger;
import com.cydario.ui.fragments.dialogs.NoNetworkDialogFragment;
import com.cydario.ui.fragments.welcome.SignBaseFragment;
import com.cydario.utilities.AppUtils;

import icepick.Icepick;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.inject.Inject;

public class SignUpUserEmailFragment extends SignBaseFragment implements
        NoNetworkDialogFragment.Listener, TextView.OnEditorActionListener {

    public static final String TAG = "SignUpUserEmailFragment";

    /**
     * Passwords of 6 to 32 characters inclusive pass isInfoValid; lengths 5 and 33 fail.
     */
    private static final int MIN_PASS_LENGTH = 6;

    private static final int MAX_PASS_LENGTH = 32;

    @BindView(R.id.g1)
    PictureView avatarImg;

    @BindView(R.id.g8)
    EditText passwordEdt;

    @BindView(R.id.P3)
    EditText emailEdt;

    @BindView(R.id.Gd)
    TextView usernameTxt;

    @Inject
    UserService userService;

    private String userType;

    private String username;

    private String userAvatarUrl;

    /**
     * Starts with an initial value and is replaced by each sign-up request made in signUpUser.
     */
    Disposable disposable = Disposables.a();

    public static SignUpUserEmailFragment newInstance() {
        return new SignUpUserEmailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before signUpUser can use userService.
        DaggerUtil.getInstance().getApplicationComponent().inject(this);
        // Restores any state that Icepick saved in onSaveInstanceState.
        Icepick.restoreInstanceState(this, savedInstanceState);
        logScreenView("Sign Up Email");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.S2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading in onResume picks up values changed in earlier steps, such as a different
        // avatar chosen after going back.
        updateData();
    }

    @Override
    public void onDestroyView() {
        disposable.o();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onGoToNetworkSettings() {
        goToNetworkSettings();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any of these key conditions submits; returning false still lets the default handling
        // run.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                keyEvent != null && (keyEvent.getAction() == KeyEvent.FLAG_EDITOR_ACTION ||
                        keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                                keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            signUpUser();
        }
        return false;
    }

    private void init() {
        userType = getAppData().getSignUpUserType();
        // Only the email field submits from the keyboard; the password field gets no listener
        // here.
        emailEdt.setOnEditorActionListener(this);
    }

    private void updateData() {
        username = getAppData().getSignUpUsername();
        usernameTxt.setText(username);
        userAvatarUrl = getAppData().getSignUpUserAvatarLink();
        int size = getResources().getDimensionPixelSize(R.dimen.x3);
        getImageFetcher().loadImage(new SmartImageFetcher.Data(userAvatarUrl, size), avatarImg.getImageView());
        // Kids get a different email hint, matching isInfoValid, where an empty email is allowed
        // only for kids.
        if (getAppData().isSignUpUserKid()) {
            emailEdt.setHint(getString(R.string.zn));
        } else {
            emailEdt.setHint(getString(R.string.L4));
        }
    }

    private void signUpUser() {
        // Checks run in order: network, then field validation, then activity state; any failure
        // stops before a request is made.
        if (!isNetworkAvailable()) {
            showNoNetworkDialog(this);
            return;
        }
        boolean isKided = getAppData().isSignUpUserKid();
        if (!isInfoValid(isKided)) {
            return;
        }
        if (isActivityInvalid()) {
            return;
        }
        String password = getTextFromField(passwordEdt);
        String email = getTextFromField(emailEdt);
        // A kid's empty email is sent as null rather than as an empty string.
        if (isKided && email.equals("")) {
            email = null;
        }

        // Only the last path segment of the full avatar URL is sent, so a URL ending in /x/a.png
        // yields a.png.
        String avatarLink = Uri.parse(userAvatarUrl).getLastPathSegment();
        showLoadingProgress(true);
        // The locale is always sent as en_US.
        disposable = userService.signUp(new SignUpParameters(
                username, password, email, userType,
                avatarLink, "en_US"
        )).U((data, err) -> hideLoadingProgress(data, err)).c1(
                data -> saveSessionAndLogin(password, data),
                this::onSignUpError
        );
    }

    /**
     * Stores username, type, password, the returned id and token, and the avatar link kept from
     * sign-up, then registers for push if needed before finishing login.
     */
    private void saveSessionAndLogin(String password, SignUpItem response) throws Exception {
        getAppData().setUsername(username);
        getAppData().setUserType(userType);
        getAppData().setPassword(password);
        getAppData().setUserId(response.getUserId());
        getAppData().setUserAvatarUrl(getAppData().getSignUpUserAvatarLink());
        getAppData().setUserToken(response.getLoginToken());
        fcmManager.registerForFcmIfNecessary();

        afterLogin();
    }

    private void hideLoadingProgress(SignUpItem s, Throwable e) throws Exception {
        showLoadingProgress(false);
    }

    private void onSignUpError(Throwable t) throws Exception {
        Logger.error(TAG, "Error", t);
        showErrorDialog(getString(R.string.Zk));
    }

    /**
     * Runs the base login handling first, then logs the event and moves the parent to the home
     * screen.
     */
    @Override
    protected void afterLogin() {
        super.afterLogin();
        logBasicEvent("Create", "Account");
        getParentFace().updateMainBackground();
        getParentFace().switchToHomeScreen();
    }

    /**
     * Reports only the first rule that fails, putting the error and focus on that field; a
     * 4-character password fails before the email is checked.
     */
    protected boolean isInfoValid(boolean isKided) {
        password = getTextFromField(passwordEdt);
        if (password.length() < MIN_PASS_LENGTH) {
            passwordEdt.setError(getString(R.string.Jk));
            passwordEdt.requestFocus();
            return false;
        }
        if (password.length() > MAX_PASS_LENGTH) {
            passwordEdt.setError(getString(R.string.Ik));
            passwordEdt.requestFocus();
            return false;
        }
        email = getTextFromField(emailEdt);
        // An empty email fails only for non-kids; a non-empty one must pass the format check for
        // every user type.
        if (TextUtils.isEmpty(email) && !isKided) {
            emailEdt.setError(getString(R.string.q1));
            emailEdt.requestFocus();
            return false;
        }
        if (!TextUtils.isEmpty(email) && !AppUtils.isEmailValid(email)) {
            emailEdt.setError(getString(R.string.Q9));
            emailEdt.requestFocus();
            return false;
        }
        return true;
    }

    @OnClick(R.id.H2)
    public void onCompleteSignUpClicked() {
        signUpUser();
    }

}
