package converter;

/**
 * Leave status: A approved, P pending, D disapproved.
 */
public class LeaveStatusConverter extends CodeConverter<Character> {

    public LeaveStatusConverter() {
        // Character codes, so the bound property must be a Character, not a String.
        super(new Object[]{'A', 'P', 'D'}, new String[]{"Approved", "Pending", "Disapproved"});
    }
}
