/*
 * At servlet container startup, registers the request listener so the thread's stored
 * authorization token is cleared when each request ends.
 */
package io.welnetec.spring.authorization;

import jakarta.servlet.ServletContext;

import org.springframework.web.WebApplicationInitializer;

public class AuthorizationTokenContextInitializer implements WebApplicationInitializer {

    @Override
    public void onStartup(ServletContext servletContext) {
        servletContext.addListener(AuthorizationTokenRequestListener.class);
    }

}
