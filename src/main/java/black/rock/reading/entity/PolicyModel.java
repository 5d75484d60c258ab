/*
 * Public-field policy reply: code and msg, plus an Obj whose privContent holds the text; the
 * constants name codes 200, 1 and 0.
 */
package black.rock.reading.entity;

//隐私政策实体类
public class PolicyModel {
    public Obj obj;
    public int code;
    public String msg;

    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;

    public static class Obj {
        public String privContent;
    }
}
