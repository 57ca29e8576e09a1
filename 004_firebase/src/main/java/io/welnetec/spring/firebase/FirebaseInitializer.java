/*
 * Sets up the default Firebase app from service-account JSON text read from a prioritized
 * variable, turning it into Google credentials; calls made after any app exists do nothing.
 */
package io.welnetec.spring.firebase;

import com.google.auth.oauth2.GoogleCredentials;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import io.welnetec.variable.PrioritizedVariables;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

class FirebaseInitializer {

    private enum Variable {

        FIREBASE_API_KEY
    }

    void initialize() {
        try {
            // Skipping when an app exists lets initialize be called repeatedly, since initializing
            // the default app twice fails.
            if (FirebaseApp.getApps().isEmpty()) {
                // The variable "FIREBASE_API_KEY" holds the content of the Firebase credentials .json file.
                String firebaseCredentials = PrioritizedVariables.getInstance().getString(Variable.FIREBASE_API_KEY);

                // The JSON text is wrapped as a stream because GoogleCredentials.fromStream reads
                // only streams.
                InputStream inputStream = new ByteArrayInputStream(firebaseCredentials.getBytes());
                FirebaseOptions firebaseOptions = FirebaseOptions
                        .builder()
                        .setCredentials(GoogleCredentials.fromStream(inputStream))
                        .build();
                FirebaseApp.initializeApp(firebaseOptions);
            }
        }
        catch (IOException ioException) {
            // Unreadable credential JSON surfaces as an unchecked exception, so callers need no
            // throws clause.
            throw new RuntimeException(ioException);
        }
    }
}
