/*
 * Edits positions as a table of code and description ordered by code; new rows start blank, and
 * saving does nothing extra.
 */
package form.master;

import entity.Position;
import form.MasterForm;

public class PositionMaster extends MasterForm<Position> {

    public PositionMaster() {
        super("SELECT x FROM Position x ORDER BY x.positionCode");
        addColumn("positionCode", "Code", String.class);
        addColumn("description", "Description", String.class);
        bind();
    }

    @Override
    protected Position newEntity() {
        return new Position();
    }
}
