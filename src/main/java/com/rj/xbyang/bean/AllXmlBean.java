/*
 * Wraps a single XmlBean in the dict field; toString embeds the nested bean's string form.
 */
package com.rj.xbyang.bean;

public class AllXmlBean {
    //词库

    private XmlBean dict;

    public XmlBean getDict() {
        return dict;
    }

    public void setDict(XmlBean dict) {
        this.dict = dict;
    }

    @Override
    public String toString() {
        return "AllXmlBean{" +
                "dict=" + dict +
                '}';
    }
}
