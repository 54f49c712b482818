package converter;

/**
 * Pay type: D is a daily rate, M a monthly rate.
 */
public class RateTypeConverter extends CodeConverter<String> {

    public RateTypeConverter() {
        // Codes match exactly: a lower-case d shows no word.
        super(new Object[]{"D", "M"}, new String[]{"Daily", "Monthly"});
    }
}
