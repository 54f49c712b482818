// Stand-in for the fingerprint reader SDK (com.digitalpersona.uareu), which no package registry
// serves. It holds only the members this project calls; see UareUGlobal for how it behaves.
package com.digitalpersona.uareu;

/**
 * A fingerprint template built by {@link Engine#CreateFmd}: a fixed-size feature vector of
 * {@link Engine#FEATURES} grey levels (0..255) derived from the image.
 */
public class Fmd {

    public enum Format {
        ANSI_378_2004
    }

    private final int[] features;

    Fmd(int[] features) {
        this.features = features;
    }

    int[] features() {
        return features;
    }
}
