// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Play Services): a local
// account, known by its e-mail, with the scopes its sign-in granted.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.gms.common.api.Scope;
import java.util.Set;

public final class GoogleSignInAccount {
    private final String email;
    private final Uri photoUrl;
    private final Set<Scope> grantedScopes;

    GoogleSignInAccount(String email, Uri photoUrl, Set<Scope> grantedScopes) {
        this.email = email;
        this.photoUrl = photoUrl;
        this.grantedScopes = grantedScopes;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Always builds an Account, while Play Services returns null here for an account that has no
     * e-mail.
     */
    public Account getAccount() {
        return new Account(email, "com.google");
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}
