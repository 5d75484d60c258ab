// Stands in for LitePal's model base class (org.litepal.crud.LitePalSupport): save() stores the model
// in the table named after its class.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    public boolean save() {
        return LitePal.save(this);
    }
}
