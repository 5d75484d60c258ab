/*
 * LitePal record of a text entry with name, type, content and image fields.
 */
package black.rock.reading.entity;

import org.litepal.crud.LitePalSupport;

public class XsModel extends LitePalSupport {
    public long id;
    public String name;
    public String type;
    public String content;//内容
    public String image;
}
