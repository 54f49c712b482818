/*
 * Edits sections as a table of code and description ordered by code; new rows start blank, and
 * saving does nothing extra.
 */
package form.master;

import entity.Section;
import form.MasterForm;

public class SectionMaster extends MasterForm<Section> {

    public SectionMaster() {
        super("SELECT x FROM Section x ORDER BY x.sectionCode");
        addColumn("sectionCode", "Code", String.class);
        addColumn("description", "Description", String.class);
        bind();
    }

    @Override
    protected Section newEntity() {
        return new Section();
    }
}
