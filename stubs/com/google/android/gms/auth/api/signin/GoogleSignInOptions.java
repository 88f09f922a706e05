// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Play Services): the
// scopes a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignInOptions {
    /**
     * Holds no scopes in this stub; in Play Services the default sign-in also asks for the user's
     * ID and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN =
            new GoogleSignInOptions(Collections.emptySet(), false);

    final Set<Scope> scopes;
    final boolean requestEmail;

    private GoogleSignInOptions(Set<Scope> scopes, boolean requestEmail) {
        this.scopes = Collections.unmodifiableSet(scopes);
        this.requestEmail = requestEmail;
    }

    public static final class Builder {
        private final Set<Scope> scopes;
        private boolean requestEmail;

        public Builder(GoogleSignInOptions options) {
            scopes = new HashSet<>(options.scopes);
            requestEmail = options.requestEmail;
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes, requestEmail);
        }
    }
}
