/*
 * Holds one shared AuthClientBuilder constant; its static block builds profile and email Scope
 * objects without keeping them.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {
    public static final AuthClientBuilder AUTH_SCOPE_CONSTANT = new AuthClientBuilder();

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
