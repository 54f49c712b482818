// Stand-in for the fingerprint reader SDK (com.digitalpersona.uareu), which no package registry
// serves. It holds only the members this project calls; see UareUGlobal for how it behaves.
package com.digitalpersona.uareu;

/**
 * Checked error of the stand-in reader SDK: invalid image data, a missing template, or an image
 * file that cannot be read.
 */
public class UareUException extends Exception {

    private static final long serialVersionUID = 1L;

    public UareUException(String message) {
        super(message);
    }

    public UareUException(String message, Throwable cause) {
        super(message, cause);
    }
}
