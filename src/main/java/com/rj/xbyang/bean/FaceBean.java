/*
 * Pairs a page index with a face index, reachable both as public fields and through getters and
 * setters; toString prints both.
 */
package com.rj.xbyang.bean;

public class FaceBean {
    public int pageIndex;
    public int faceIndex;

    /**
     * No range check: negative or out-of-range indexes are stored as given.
     */
    public FaceBean(int pageIndex, int faceIndex) {
        this.pageIndex = pageIndex;
        this.faceIndex = faceIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getFaceIndex() {
        return faceIndex;
    }

    public void setFaceIndex(int faceIndex) {
        this.faceIndex = faceIndex;
    }

    @Override
    public String toString() {
        return "FaceBean{" +
                "pageIndex=" + pageIndex +
                ", faceIndex=" + faceIndex +
                '}';
    }
}
