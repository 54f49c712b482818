// Stand-in for the fingerprint reader SDK (com.digitalpersona.uareu), which no package registry
// serves. It holds only the members this project calls; see UareUGlobal for how it behaves.
package com.digitalpersona.uareu;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Builds templates from images and searches templates for the closest ones.
 *
 * <p>Template: when the image bytes decode as a picture (PNG, JPEG, BMP, GIF), the picture is
 * turned to grey and averaged down to a {@value #GRID} x {@value #GRID} grid of grey levels;
 * otherwise the raw bytes are averaged down to {@value #FEATURES} bins. Either way the template is
 * {@value #FEATURES} values of 0..255.
 *
 * <p>Score: the mean absolute difference of the two feature vectors, as a share of the largest
 * possible difference (255), scaled to 0..{@link Integer#MAX_VALUE}. Identical images score 0;
 * unrelated images score in the hundreds of millions. A threshold of 21474
 * (Integer.MAX_VALUE / 100000) accepts only a summed difference of about 10 grey levels over the
 * whole grid, so two different images do not match.
 */
public class Engine {

    public static final int GRID = 64;
    public static final int FEATURES = GRID * GRID;

    /** One match found by {@link #Identify}. */
    public static class Candidate {

        /** Index of the matched template in the array handed to Identify. */
        public int fmd_index;

        Candidate(int fmd_index) {
            this.fmd_index = fmd_index;
        }
    }

    Engine() {
    }

    /**
     * Derives a template from the image.
     *
     * @throws UareUException when there is no image
     */
    public Fmd CreateFmd(Fid fid, Fmd.Format format) throws UareUException {
        if (fid == null) {
            throw new UareUException("CreateFmd: no image");
        }
        if (format == null) {
            throw new UareUException("CreateFmd: no format");
        }
        byte[] data = fid.data();
        BufferedImage image = decode(data);
        // The format is only checked for null and otherwise ignored, unlike the SDK, which builds
        // a template of the requested format from the fingerprint's minutiae.
        return new Fmd(image != null ? imageFeatures(image) : byteFeatures(data));
    }

    /**
     * Compares the probe with every template of the gallery.
     *
     * @param probe the template to look up
     * @param viewIndex the view of the probe to use (the stand-in's templates have one view)
     * @param gallery the enrolled templates; null entries are skipped
     * @param threshold a template matches when its dissimilarity score is below this
     * @param candidateCount the most candidates to return
     * @return the matching templates, best first, at most candidateCount; empty when none is under
     * the threshold
     * @throws UareUException when the probe or the gallery is missing
     */
    public Candidate[] Identify(Fmd probe, int viewIndex, Fmd[] gallery, int threshold, int candidateCount) throws UareUException {
        if (probe == null) {
            throw new UareUException("Identify: no probe template");
        }
        if (gallery == null) {
            throw new UareUException("Identify: no templates to search");
        }
        // viewIndex is ignored here, unlike the SDK, which compares the probe's view at that
        // index.
        List<int[]> hits = new ArrayList<>();      // {index, score}
        for (int i = 0; i < gallery.length; i++) {
            if (gallery[i] != null) {
                int score = dissimilarity(probe, gallery[i]);
                if (score < threshold) {
                    hits.add(new int[]{i, score});
                }
            }
        }
        hits.sort(Comparator.<int[]>comparingInt(h -> h[1]).thenComparingInt(h -> h[0]));
        int count = Math.max(0, Math.min(candidateCount, hits.size()));
        Candidate[] candidates = new Candidate[count];
        for (int i = 0; i < count; i++) {
            candidates[i] = new Candidate(hits.get(i)[0]);
        }
        return candidates;
    }

    /** Mean absolute feature difference scaled to 0..Integer.MAX_VALUE; 0 means identical. */
    static int dissimilarity(Fmd a, Fmd b) {
        int[] x = a.features();
        int[] y = b.features();
        long sum = 0;
        for (int i = 0; i < FEATURES; i++) {
            sum += Math.abs(x[i] - y[i]);
        }
        double share = sum / (FEATURES * 255.0);
        return (int) Math.min(Integer.MAX_VALUE, Math.round(share * Integer.MAX_VALUE));
    }

    private static BufferedImage decode(byte[] data) {
        try {
            ImageIO.setUseCache(false);
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            return image != null && image.getWidth() > 0 && image.getHeight() > 0 ? image : null;
        } catch (IOException | RuntimeException ex) {
            return null;
        }
    }

    /** Grey level of each cell of a GRID x GRID grid laid over the picture. */
    private static int[] imageFeatures(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] features = new int[FEATURES];
        for (int cy = 0; cy < GRID; cy++) {
            int y0 = start(cy, h);
            int y1 = end(cy, h);
            for (int cx = 0; cx < GRID; cx++) {
                int x0 = start(cx, w);
                int x1 = end(cx, w);
                long sum = 0;
                for (int y = y0; y < y1; y++) {
                    for (int x = x0; x < x1; x++) {
                        int rgb = image.getRGB(x, y);
                        int r = (rgb >> 16) & 0xff;
                        int g = (rgb >> 8) & 0xff;
                        int b = rgb & 0xff;
                        sum += (299 * r + 587 * g + 114 * b) / 1000;
                    }
                }
                features[cy * GRID + cx] = (int) (sum / ((long) (x1 - x0) * (y1 - y0)));
            }
        }
        return features;
    }

    /** Mean byte value (0..255) of each of FEATURES equal runs of the data. */
    private static int[] byteFeatures(byte[] data) {
        int n = data.length;
        int[] features = new int[FEATURES];
        for (int bin = 0; bin < FEATURES; bin++) {
            int i0 = start(bin, n, FEATURES);
            int i1 = end(bin, n, FEATURES);
            long sum = 0;
            for (int i = i0; i < i1; i++) {
                sum += data[i] & 0xff;
            }
            features[bin] = (int) (sum / (i1 - i0));
        }
        return features;
    }

    private static int start(int cell, int size) {
        return start(cell, size, GRID);
    }

    private static int end(int cell, int size) {
        return end(cell, size, GRID);
    }

    /** First index of a cell when size items are split into cells parts (at least one item). */
    private static int start(int cell, int size, int cells) {
        return (int) ((long) cell * size / cells);
    }

    /** One past the last index of a cell; a cell never is empty, even when size < cells. */
    private static int end(int cell, int size, int cells) {
        return Math.max(start(cell, size, cells) + 1, (int) ((long) (cell + 1) * size / cells));
    }
}
