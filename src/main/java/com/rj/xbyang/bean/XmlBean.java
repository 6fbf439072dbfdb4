/*
 * Holds a key string and three lists of FYBean, DMCBean and LJBean entries, each with a getter and
 * setter; AllXmlBean wraps one of these in its dict field.
 */
package com.rj.xbyang.bean;

import java.util.List;

public class XmlBean {

    private String key;
    /**
     * The lists are stored and returned by reference and stay null until set, so callers must
     * check before iterating.
     */
    private List<FYBean> fyBeans;
    private List<DMCBean> dmcBeans;
    private List<LJBean> ljBeans;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<FYBean> getFyBeans() {
        return fyBeans;
    }

    public void setFyBeans(List<FYBean> fyBeans) {
        this.fyBeans = fyBeans;
    }

    public List<DMCBean> getDmcBeans() {
        return dmcBeans;
    }

    public void setDmcBeans(List<DMCBean> dmcBeans) {
        this.dmcBeans = dmcBeans;
    }

    public List<LJBean> getLjBeans() {
        return ljBeans;
    }

    public void setLjBeans(List<LJBean> ljBeans) {
        this.ljBeans = ljBeans;
    }

    @Override
    public String toString() {
        // Each list prints every element through its own toString, so the output grows with the
        // list sizes; an unset list prints as null.
        return "XmlBean{" +
                "key='" + key + '\'' +
                ", fyBeans=" + fyBeans +
                ", dmcBeans=" + dmcBeans +
                ", ljBeans=" + ljBeans +
                '}';
    }
}
