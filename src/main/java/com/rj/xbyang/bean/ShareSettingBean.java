/*
 * Holds sharing settings: two int flags, a custom text, a selected words id and a list of
 * WordsListBean entries, each pairing an id with a text. The static nested class can be created
 * without a ShareSettingBean instance.
 */
package com.rj.xbyang.bean;

import java.util.List;

public class ShareSettingBean {

    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int is_anonymity;
    private int is_diy;
    private String diy_words;
    private int words_id;
    /**
     * Null until set and returned by reference.
     */
    private List<WordsListBean> wordsList;

    public int getIs_anonymity() {
        return is_anonymity;
    }

    public void setIs_anonymity(int is_anonymity) {
        this.is_anonymity = is_anonymity;
    }

    public int getIs_diy() {
        return is_diy;
    }

    public void setIs_diy(int is_diy) {
        this.is_diy = is_diy;
    }

    public String getDiy_words() {
        return diy_words;
    }

    public void setDiy_words(String diy_words) {
        this.diy_words = diy_words;
    }

    public int getWords_id() {
        return words_id;
    }

    public void setWords_id(int words_id) {
        this.words_id = words_id;
    }

    public List<WordsListBean> getWordsList() {
        return wordsList;
    }

    public void setWordsList(List<WordsListBean> wordsList) {
        this.wordsList = wordsList;
    }

    @Override
    public String toString() {
        // WordsListBean does not override toString, so list entries print as class name and hash
        // code, not as their id and text.
        return "ShareSettingBean{" +
                "is_anonymity=" + is_anonymity +
                ", is_diy=" + is_diy +
                ", diy_words='" + diy_words + '\'' +
                ", words_id=" + words_id +
                ", wordsList=" + wordsList +
                '}';
    }

    /**
     * Holds one id and text pair; it has no toString, equals or hashCode, so two entries with the
     * same values are distinct objects.
     */
    public static class WordsListBean {

        private int id;
        private String words;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
