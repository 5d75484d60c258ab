/*
 * Policy reply holder with code, msg and a nested PolicyInfoObjModel; msg and obj start non-null,
 * so a fresh instance can be read without null checks until a setter passes null.
 */
package black.rock.reading.entity;

public final class PolicyInfoModel {
    private int code;
    private String msg = "";
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final PolicyInfoObjModel getObj() {
        return this.obj;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setObj(PolicyInfoObjModel policyInfoObjModel) {
        this.obj = policyInfoObjModel;
    }

    @Override
    public String toString() {
        // obj is rendered through its own toString.
        return "PolicyInfoModel(code=" + this.code + ", msg='" + this.msg + "', obj=" + this.obj + ')';
    }
}
