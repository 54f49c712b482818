// Stand-in for the fingerprint reader SDK (com.digitalpersona.uareu), which no package registry
// serves. It holds only the members this project calls.
//
// How the stand-in behaves:
// - the one reader "captures" by reading the image file named by the system property
//   fingerprint.image (else the environment variable FINGERPRINT_IMAGE); no setting or no file
//   means nothing is captured;
// - the importer wraps stored bytes as an image;
// - the engine derives a feature vector from the image and scores the dissimilarity of two
//   templates on 0..Integer.MAX_VALUE (0 = identical), so the caller's threshold decides a match.
package com.digitalpersona.uareu;

/**
 * Entry points of the stand-in reader SDK.
 */
public final class UareUGlobal {

    private UareUGlobal() {
    }

    public static Engine GetEngine() {
        return new Engine();
    }

    public static Importer GetImporter() {
        return new Importer();
    }

    public static ReaderCollection GetReaderCollection() {
        return new ReaderCollection();
    }
}
