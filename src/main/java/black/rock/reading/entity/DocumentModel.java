/*
 * LitePal-backed document record holding a title, a path and an int type, with a bitmask
 * constructor that fills the chosen fields with defaults.
 */
package black.rock.reading.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.litepal.crud.LitePalSupport;

public final class DocumentModel extends LitePalSupport {
    private int type;

    private String path;
    private String title;

    public DocumentModel() {
        // Mask 7 sets all three bits, so a no-argument instance has an empty title and path and
        // type 0.
        this(null, null, 0, 7, null);
    }

    public DocumentModel(String title, String path, int type) {
        super();
        this.title = title;
        this.path = path;
        this.type = type;
    }

    // Bits of mask select the default value for each argument
    public DocumentModel(String title, String path, int type, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps the given title and type but replaces path with an empty
        // string; the marker argument is ignored.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : path, (mask & 4) != 0 ? 0 : type);
    }

    public final String getPath() {
        return this.path;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
