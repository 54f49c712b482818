// Stand-in for the fingerprint reader SDK (com.digitalpersona.uareu), which no package registry
// serves. It holds only the members this project calls; see UareUGlobal for how it behaves.
package com.digitalpersona.uareu;

/**
 * The attached readers. The stand-in always has exactly one, the file-reading {@link Reader}.
 */
public class ReaderCollection {

    /**
     * This stub always lists exactly one reader, whatever is attached, while the SDK's collection
     * lists only the connected devices and can be empty.
     */
    private final Reader[] readers = {new Reader()};

    ReaderCollection() {
    }

    public int size() {
        return readers.length;
    }

    public Reader get(int index) {
        return readers[index];
    }
}
