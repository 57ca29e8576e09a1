/*
 * Sets up the default Firebase app once at Spring startup, using service-account credentials read
 * as text from the prioritized variable source.
 */
package io.welnetec.spring.firebase.config;

import com.google.auth.oauth2.GoogleCredentials;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import io.welnetec.variable.PrioritizedVariables;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Service;

@Service
public class FirebaseInitializer {
    private enum Variable {
        FIREBASE_API_KEY
    }

    @PostConstruct
    public void initialize() {
        try {
            // Initializing the default app a second time throws, so this skips setup when any
            // Firebase app already exists.
            if (FirebaseApp.getApps().isEmpty()) {
                // The variable holds the credential JSON itself, not a file path.
                String firebaseCredentials = PrioritizedVariables.getInstance().getString(Variable.FIREBASE_API_KEY);

                InputStream inputStream = new ByteArrayInputStream(firebaseCredentials.getBytes());

                FirebaseOptions firebaseOptions = FirebaseOptions.builder()
                        .setCredentials(GoogleCredentials.fromStream(inputStream))
                        .build();

                FirebaseApp.initializeApp(firebaseOptions);
            }
        } catch (IOException ioException) {
            // Rethrowing unchecked lets the failure abort bean creation, since a PostConstruct
            // method cannot declare IOException.
            throw new RuntimeException(ioException);
        }
    }
}
