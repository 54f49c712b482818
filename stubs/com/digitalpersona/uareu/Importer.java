// Stand-in for the fingerprint reader SDK (com.digitalpersona.uareu), which no package registry
// serves. It holds only the members this project calls; see UareUGlobal for how it behaves.
package com.digitalpersona.uareu;

/**
 * Turns stored image bytes back into a {@link Fid}.
 */
public class Importer {

    Importer() {
    }

    /**
     * Wraps the bytes (for example a stored {@code Fid.getData()}) as an image of the given format.
     *
     * @throws UareUException when there are no bytes
     */
    public Fid ImportFid(byte[] data, Fid.Format format) throws UareUException {
        if (data == null || data.length == 0) {
            throw new UareUException("ImportFid: no image data");
        }
        if (format == null) {
            throw new UareUException("ImportFid: no format");
        }
        return new Fid(data);
    }
}
