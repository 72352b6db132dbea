package org.litepal;

/**
 * Stand-in for LitePal's model base class (org.litepal.LitePalSupport, not served): save() writes the
 * model's fields as one row of its class's table (see LitePal).
 */
public class LitePalSupport {

    public boolean save() {
        return LitePal.save(this);
    }
}
