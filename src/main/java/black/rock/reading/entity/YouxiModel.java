/*
 * LitePal record whose nine fields are all strings, so even score is stored as text.
 */
package black.rock.reading.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {
    public String image;
    public String title;
    public String score;
    public String renqi;
    public String yunyingshang;
    public String huamian;
    public String biaoqian;
    public String type;
    public String sysId;
}
