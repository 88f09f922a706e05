// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Play Services' Google Sign-In,
// which needs the Play Services app). The sign-in intent is answered by the run, as the account
// picker would: RESULT_OK with the sign-in intent itself plus AccountManager.KEY_ACCOUNT_NAME (the
// chosen e-mail) and, if the account has a photo, EXTRA_PHOTO_URL. getSignedInAccountFromIntent then
// yields a local account holding the requested scopes, kept for this process as the last signed-in
// account.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SCOPES = "scopes";
    public static final String EXTRA_PHOTO_URL = "photoUrl";

    static GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (email == null) {
            // A missing account fails here with a plain Exception. Play Services fails the task
            // with an ApiException instead.
            return Tasks.forException(new Exception("12501: no account chosen"));
        }
        Set<Scope> scopes = new HashSet<>();
        ArrayList<String> requested = data.getStringArrayListExtra(EXTRA_SCOPES);
        if (requested != null) for (String scope : requested) scopes.add(new Scope(scope));
        String photo = data.getStringExtra(EXTRA_PHOTO_URL);
        account = new GoogleSignInAccount(email, photo == null ? null : Uri.parse(photo), scopes);
        return Tasks.forResult(account);
    }
}
