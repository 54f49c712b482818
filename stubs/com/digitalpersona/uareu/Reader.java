// Stand-in for the fingerprint reader SDK (com.digitalpersona.uareu), which no package registry
// serves. It holds only the members this project calls; see UareUGlobal for how it behaves.
package com.digitalpersona.uareu;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The stand-in fingerprint reader. It "captures" by reading the image file named by the Java
 * system property {@code fingerprint.image}, or when that is not set by the environment variable
 * {@code FINGERPRINT_IMAGE}. The setting is read again on every capture.
 */
public class Reader {

    public static final String IMAGE_PROPERTY = "fingerprint.image";
    public static final String IMAGE_ENVIRONMENT = "FINGERPRINT_IMAGE";

    Reader() {
    }

    /**
     * One capture.
     *
     * @return the image, or null when nothing is captured: no setting, or no (non-empty) file at
     * the named path
     * @throws UareUException when the file exists but cannot be read
     */
    public Fid Capture() throws UareUException {
        String name = System.getProperty(IMAGE_PROPERTY);
        if (name == null || name.isBlank()) {
            name = System.getenv(IMAGE_ENVIRONMENT);
        }
        if (name == null || name.isBlank()) {
            return null;
        }
        Path path = Paths.get(name.trim());
        if (!Files.isRegularFile(path)) {
            return null;
        }
        try {
            byte[] data = Files.readAllBytes(path);
            return data.length == 0 ? null : new Fid(data);
        } catch (IOException ex) {
            throw new UareUException("Capture: cannot read " + path, ex);
        }
    }
}
