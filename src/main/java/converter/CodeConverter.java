package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import org.jdesktop.beansbinding.Converter;

/**
 * Converts between a stored code and the word shown for it, and gives the combo model of the
 * words, so a combo box and its binding agree on the items.
 */
public abstract class CodeConverter<S> extends Converter<S, Object> {

    /**
     * codes[i] is shown as words[i], so both arrays need the same length and order.
     */
    private final Object[] codes;
    private final String[] words;

    protected CodeConverter(Object[] codes, String[] words) {
        this.codes = codes;
        this.words = words;
    }

    public ComboBoxModel getModel() {
        return new DefaultComboBoxModel(words);
    }

    @Override
    public Object convertForward(S value) {
        for (int i = 0; i < codes.length; i++) {
            // A value not among the codes, null included, shows as no word.
            if (codes[i].equals(value)) {
                return words[i];
            }
        }
        return null;
    }

    @Override
    public S convertReverse(Object value) {
        for (int i = 0; i < words.length; i++) {
            if (words[i].equals(value)) {
                // The cast is unchecked: a subclass must pass codes of type S.
                return (S) codes[i];
            }
        }
        return null;
    }
}
