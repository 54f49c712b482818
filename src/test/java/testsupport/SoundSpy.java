/*
 * Records which bundled sound the program plays. When the sound system hands it a stream, it
 * compares the stream's bytes with sounds/success.wav and sounds/error.wav and notes a match in
 * played. It then declines with UnsupportedAudioFileException, so the sound system moves on to its
 * other readers and still plays the sound. Every other read method declines without noting
 * anything.
 */
package testsupport;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.sound.sampled.spi.AudioFileReader;

/**
 * Notes which of the program's sounds (success or error) is read, then leaves the reading to
 * the Java runtime's own readers. Registered for the tests in META-INF/services.
 */
public class SoundSpy extends AudioFileReader {

    /**
     * Names in the order they were read, kept in a thread-safe list so tests can read it while
     * sounds are read on other threads.
     */
    public static final List<String> played = new CopyOnWriteArrayList<>();

    @Override
    public AudioInputStream getAudioInputStream(InputStream stream) throws UnsupportedAudioFileException, IOException {
        // The whole stream is read and then rewound, so the next reader still gets it from the
        // start. This needs a stream that supports mark.
        stream.mark(Integer.MAX_VALUE);
        byte[] read = stream.readAllBytes();
        stream.reset();
        for (String name : new String[]{"success", "error"}) {
            try (InputStream sound = ClassLoader.getSystemResourceAsStream("sounds/" + name + ".wav")) {
                // Only an exact byte-for-byte match counts.
                if (Arrays.equals(read, sound.readAllBytes())) {
                    played.add(name);
                }
            }
        }
        // Always declines, even after a match.
        throw new UnsupportedAudioFileException("noted only");
    }

    @Override
    public AudioFileFormat getAudioFileFormat(InputStream stream) throws UnsupportedAudioFileException {
        throw new UnsupportedAudioFileException("noted only");
    }

    @Override
    public AudioFileFormat getAudioFileFormat(URL url) throws UnsupportedAudioFileException {
        throw new UnsupportedAudioFileException("noted only");
    }

    @Override
    public AudioFileFormat getAudioFileFormat(File file) throws UnsupportedAudioFileException {
        throw new UnsupportedAudioFileException("noted only");
    }

    @Override
    public AudioInputStream getAudioInputStream(URL url) throws UnsupportedAudioFileException {
        throw new UnsupportedAudioFileException("noted only");
    }

    @Override
    public AudioInputStream getAudioInputStream(File file) throws UnsupportedAudioFileException {
        throw new UnsupportedAudioFileException("noted only");
    }
}
