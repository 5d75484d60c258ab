/*
 * LitePal-backed record with a title and an image string.
 */
package black.rock.reading.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    public String title;
    public String image;
}
