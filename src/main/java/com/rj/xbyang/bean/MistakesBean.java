/*
 * Record whose id, name, remark, image and long createtime are read-only, plus an isSelect flag
 * with a setter.
 */
package com.rj.xbyang.bean;

public class MistakesBean {
    private int id;
    private String name;
    private String remark;
    private String image;
    private long createtime;
    /**
     * The only mutable field; it starts false and changes through setSelect, not setIsSelect.
     */
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getImage() {
        return image;
    }

    public long getCreatetime() {
        return createtime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
