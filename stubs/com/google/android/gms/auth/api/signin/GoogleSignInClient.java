// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Play Services): the
// sign-in intent, silent sign-in and sign-out, on the account GoogleSignIn keeps.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;

public final class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /** Carries the requested scopes; see GoogleSignIn for how the run answers it. */
    public Intent getSignInIntent() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.scopes) scopes.add(scope.getScopeUri());
        return new Intent(GoogleSignIn.ACTION_SIGN_IN).putStringArrayListExtra(GoogleSignIn.EXTRA_SCOPES, scopes);
    }

    /** Succeeds only when the stored account already holds every requested scope. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.account;
        if (account != null && account.getGrantedScopes().containsAll(options.scopes)) {
            return Tasks.forResult(account);
        }
        // Plain Exception; Play Services fails with an ApiException of status SIGN_IN_REQUIRED.
        return Tasks.forException(new Exception("4: SIGN_IN_REQUIRED"));
    }

    public Task<Void> signOut() {
        GoogleSignIn.account = null;
        return Tasks.forResult(null);
    }
}
