/*
 * Maps finger numbers to names by position: 0 to 4 are the right thumb to little finger and 5 to 9
 * the left. Any other number converts to null.
 */
package converter;

/**
 * Finger number 0 to 9 and the finger's name.
 */
public class FingerNoConverter extends CodeConverter<Integer> {

    public FingerNoConverter() {
        super(new Object[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
                new String[]{"Right Thumb", "Right Index", "Right Middle", "Right Ring", "Right Little",
                    "Left Thumb", "Left Index", "Left Middle", "Left Ring", "Left Little"});
    }
}
