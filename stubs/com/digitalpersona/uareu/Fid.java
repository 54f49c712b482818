// Stand-in for the fingerprint reader SDK (com.digitalpersona.uareu), which no package registry
// serves. It holds only the members this project calls; see UareUGlobal for how it behaves.
package com.digitalpersona.uareu;

/**
 * A captured fingerprint image. Its data are the bytes of the image file the stand-in reader read
 * (or the bytes handed to {@link Importer#ImportFid}); storing {@link #getData()} and importing it
 * again gives an equal image, which is how enrolment works.
 */
public class Fid {

    public enum Format {
        ANSI_381_2004
    }

    private final byte[] data;

    Fid(byte[] data) {
        this.data = data.clone();
    }

    /** The image bytes, as a copy. */
    public byte[] getData() {
        return data.clone();
    }

    byte[] data() {
        return data;
    }
}
