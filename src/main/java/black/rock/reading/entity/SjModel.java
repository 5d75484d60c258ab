/*
 * LitePal record of a shelf book; BookshelfFragment filters these rows by comparing num with tatol
 * and with zero.
 */
package black.rock.reading.entity;

import org.litepal.crud.LitePalSupport;

public class SjModel extends LitePalSupport {
    public String name;
    public int num;
    public Long id;
    public int tatol;
    public String imagepath;
    public String path;
    public String type;
}
