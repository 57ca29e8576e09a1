/*
 * Keeps the current thread's authorization token in two thread-local slots: a plain one, and an
 * inheritable one whose value is copied into threads created after it is set. The setters fill one
 * slot and clear the other. The getter reads the plain slot first and falls back to the
 * inheritable one.
 */
package io.welnetec.spring.authorization;

import org.springframework.core.NamedInheritableThreadLocal;
import org.springframework.core.NamedThreadLocal;

@SuppressWarnings("java:S6813")
public class AuthorizationTokenContextHolder {

    private static final String THREAD_NAME = "Authorization Token Context";
    private static final ThreadLocal<String> AUTHORIZATION_TOKEN_HOLDER = new NamedThreadLocal<>(THREAD_NAME);
    private static final ThreadLocal<String> INHERITABLE_AUTHORIZATION_TOKEN_HOLDER = new NamedInheritableThreadLocal<>(THREAD_NAME);

    public static String getAuthorizationToken() {
        @SuppressWarnings({ "java:S6126" })
        String authorizationToken = AUTHORIZATION_TOKEN_HOLDER.get();
        if (authorizationToken == null) {
            authorizationToken = INHERITABLE_AUTHORIZATION_TOKEN_HOLDER.get();
        }
        return authorizationToken;
    }

    /**
     * Clears only the plain slot, so a token stored with inheritable set to true stays readable
     * through getAuthorizationToken.
     */
    static void resetAuthorizationToken() {
        AUTHORIZATION_TOKEN_HOLDER.remove();
    }

    static void setAuthorizationToken(String authorizationToken) {
        setAuthorizationToken(authorizationToken, false);
    }

    /**
     * A null token delegates to reset. Otherwise exactly one slot ends up holding the token. For
     * example, an inheritable set after a plain set removes the plain value, so the getter cannot
     * return the older token.
     */
    static void setAuthorizationToken(String authorizationToken, boolean inheritable) {
        if (authorizationToken == null) {
            resetAuthorizationToken();
        } else {
            if (inheritable) {
                INHERITABLE_AUTHORIZATION_TOKEN_HOLDER.set(authorizationToken);
                AUTHORIZATION_TOKEN_HOLDER.remove();
            } else {
                AUTHORIZATION_TOKEN_HOLDER.set(authorizationToken);
                INHERITABLE_AUTHORIZATION_TOKEN_HOLDER.remove();
            }
        }
    }
}
