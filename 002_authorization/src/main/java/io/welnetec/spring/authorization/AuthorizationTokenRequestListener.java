/*
 * Clears the plain thread-local token when each request ends, so the thread does not carry it into
 * the next request it serves; request initialization does nothing.
 */
package io.welnetec.spring.authorization;

import jakarta.servlet.ServletRequestEvent;
import jakarta.servlet.ServletRequestListener;

public class AuthorizationTokenRequestListener implements ServletRequestListener {

    @Override
    public void requestDestroyed(ServletRequestEvent servletRequestEvent) {
        AuthorizationTokenContextHolder.resetAuthorizationToken();
    }

    @Override
    public void requestInitialized(ServletRequestEvent servletRequestEvent) {
        // Do nothing
    }

}
