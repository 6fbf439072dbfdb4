/*
 * Plain Gson-mapped data holder for one search result: a long id, two int fields, several text
 * fields and an HTML answer string. Field names serve directly as serialized keys, except
 * abstractX, which maps to the key abstract because that word is reserved in Java and cannot name
 * a field.
 */
package com.rj.xbyang.bean;

import com.google.gson.annotations.SerializedName;

public class AFTResult2Bean {

    /**
     * A long, so ids beyond the int range, such as 3000000000, are kept intact.
     */
    private long image_search_id;
    private int recognized_tag;
    private int is_figured_out;
    private String knowledge_point;
    private String subject;
    /**
     * Changing this annotation breaks the mapping, while the Java field itself can be renamed
     * freely.
     */
    @SerializedName("abstract")
    private String abstractX;
    /**
     * Holds HTML markup as a plain string; nothing in this class parses or escapes it.
     */
    private String answer_html_content;

    public long getImage_search_id() {
        return image_search_id;
    }

    public void setImage_search_id(long image_search_id) {
        this.image_search_id = image_search_id;
    }

    public int getRecognized_tag() {
        return recognized_tag;
    }

    public void setRecognized_tag(int recognized_tag) {
        this.recognized_tag = recognized_tag;
    }

    public int getIs_figured_out() {
        return is_figured_out;
    }

    public void setIs_figured_out(int is_figured_out) {
        this.is_figured_out = is_figured_out;
    }

    public String getKnowledge_point() {
        return knowledge_point;
    }

    public void setKnowledge_point(String knowledge_point) {
        this.knowledge_point = knowledge_point;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public String getAnswer_html_content() {
        return answer_html_content;
    }

    public void setAnswer_html_content(String answer_html_content) {
        this.answer_html_content = answer_html_content;
    }

    @Override
    public String toString() {
        // String fields are quoted and numbers left bare; the HTML content is printed whole, so
        // the output can be long.
        return "AFTResult2Bean{" +
                "image_search_id=" + image_search_id +
                ", recognized_tag=" + recognized_tag +
                ", is_figured_out=" + is_figured_out +
                ", knowledge_point='" + knowledge_point + '\'' +
                ", subject='" + subject + '\'' +
                ", abstractX='" + abstractX + '\'' +
                ", answer_html_content='" + answer_html_content + '\'' +
                '}';
    }
}
