// Stands in for LitePal's model base class (org.litepal.crud.LitePalSupport): save() stores the model
// in the table named after its class.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** The row id, kept here for models that have no id field of their own; LitePal sets it. */
    public transient long baseObjId;

    public boolean save() {
        return LitePal.save(this);
    }
}
