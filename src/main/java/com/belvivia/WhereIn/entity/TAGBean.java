/*
 * Parses the tag list from the server and also serves as the row type of the local tag table. That
 * is why DataBean alone has setters: a row read back can be built field by field.
 */
package com.belvivia.WhereIn.entity;

import java.util.List;

/**
 * Tag dictionary (Http.AllTag). A DataBean is also a row of the local tag table: parent 0 marks a
 * top-level tag, visual 1 a shown one.
 */
public class TAGBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Tag id. parent holds another tag's id, so each child tag points up to its top-level tag.
         */
        private int id;
        /**
         * The same tag's name in Chinese and in English.
         */
        private String chinese;
        private String english;
        private int parent;
        private int visual;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getChinese() {
            return chinese;
        }

        public void setChinese(String chinese) {
            this.chinese = chinese;
        }

        public String getEnglish() {
            return english;
        }

        public void setEnglish(String english) {
            this.english = english;
        }

        public int getParent() {
            return parent;
        }

        public void setParent(int parent) {
            this.parent = parent;
        }

        public int getVisual() {
            return visual;
        }

        public void setVisual(int visual) {
            this.visual = visual;
        }
    }
}
