/*
 * Mutable holder for an ad configuration reply: two int flags (closeAd, vacation), a
 * string-to-string map in obj, and a code with its msg. The three constants name the code values
 * 200, 1 and 0, but nothing in this class checks code against them, so any comparison is the
 * caller's job.
 */
package black.rock.reading.entity;

import java.util.Map;

public class AdConfigModel {
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;
    private int closeAd;

    private int vacation;

    private Map<String, String> obj;

    private String msg;

    private int code;

    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }

}
