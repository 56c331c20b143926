/*
 * Read-only holder of a {"result":[…]} answer in which each ResultBean is one reply. author and
 * permlink identify the reply itself. parent_author and parent_permlink identify what it answers.
 */
package com.belvivia.WhereIn.entity;

import java.util.List;

/**
 * Replies to the user's content (node bridge.get_account_posts, sort "replies"), newest first.
 */
public class CommentBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String author;
        private String permlink;
        private String parent_author;
        private String parent_permlink;
        private String title;
        private String body;
        /**
         * Kept as the raw timestamp text; nothing here parses it.
         */
        private String created;

        public String getAuthor() {
            return author;
        }

        public String getPermlink() {
            return permlink;
        }

        public String getParent_author() {
            return parent_author;
        }

        public String getParent_permlink() {
            return parent_permlink;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getCreated() {
            return created;
        }
    }
}
