/*
 * Holds one contact as five public fields, set once by the constructor and read or written
 * directly, with no getters or setters.
 */
package com.rj.xbyang.bean;

public class ContactBean {
    public int id;
    public String name;
    public String head;
    public String pys;
    public int type;

    /**
     * The parameter order (id, type, pys, name, head) differs from the field order, so callers
     * must follow this list, not the fields.
     */
    public ContactBean(int id, int type, String pys, String name, String head) {
        this.id = id;
        this.type = type;
        this.pys = pys;
        this.name = name;
        this.head = head;
    }

    @Override
    public String toString() {
        return "ContactBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", head='" + head + '\'' +
                ", pys='" + pys + '\'' +
                ", type=" + type +
                '}';
    }
}
