package converter;

import org.jdesktop.beansbinding.Converter;

/**
 * Converts between a Double property and the number a formatted field holds.
 */
public class DoubleConverter extends Converter<Double, Object> {

    @Override
    public Object convertForward(Double value) {
        return value;
    }

    @Override
    public Double convertReverse(Object value) {
        // Any Number from the field, such as a Long, becomes a Double; null stays null.
        return value == null ? null : ((Number) value).doubleValue();
    }
}
