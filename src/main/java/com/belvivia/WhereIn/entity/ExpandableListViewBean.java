/*
 * Two-level tag tree. Each ExpandableListViewBean is a top-level tag with an id, Chinese and
 * English names and its child ListBeans, and each child points back through parent. Every field
 * has a setter, so the tree can also be built or changed in code.
 */
package com.belvivia.WhereIn.entity;

import java.util.List;

/**
 * A top-level tag of the drawer menu and its child tags (list may be null when it has none).
 */
public class ExpandableListViewBean {

    private int id;
    private String chinese;
    private String english;
    /**
     * null, not empty, for a tag without children, so callers check for null before iterating.
     */
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        /**
         * Meant to equal the id of the ExpandableListViewBean that holds this child; nothing here
         * enforces it.
         */
        private int parent;
        private String chinese;
        private String english;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParent() {
            return parent;
        }

        public void setParent(int parent) {
            this.parent = parent;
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
    }
}
