/*
 * A servlet filter with order 2 that copies the request's Authorization header into the
 * thread-local holder before passing the request on. Code later in the chain can then read it
 * through getAuthorizationToken.
 */
package io.welnetec.spring.authorization;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.springframework.core.annotation.Order;
import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Component;

@SuppressWarnings({ "java:S6813", "nofinalfields" })
@Component
@Order(2)
public class AuthorizationTokenFilter implements Filter {

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
        String authorizationToken = null;
        List<String> authorizationHeaders = Collections.list(((HttpServletRequest) servletRequest).getHeaders(HttpHeaders.AUTHORIZATION));
        // Only a single, non-blank header yields a token. Zero headers, repeated headers or a
        // blank value store null, which clears the plain slot.
        if (authorizationHeaders.size() == 1 && authorizationHeaders.get(0) != null && !authorizationHeaders.get(0).isBlank()) {
            // Removes every occurrence of "Bearer " anywhere in the value, not only as a prefix:
            // "Bearer abc" becomes "abc", while a value without it is kept unchanged.
            authorizationToken = authorizationHeaders.get(0).replace("Bearer ", "");
        }
        AuthorizationTokenContextHolder.setAuthorizationToken(authorizationToken);
        filterChain.doFilter(servletRequest, servletResponse);
    }

}
