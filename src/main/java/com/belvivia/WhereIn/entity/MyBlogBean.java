/*
 * Holds one blog listing: result is the array of entries. Each entry keeps its author and permlink
 * to identify it, its title, body and raw metadata text, and its votes, of which only the percent
 * is kept. Field names follow the answer's keys, which is why json_metadata keeps its snake_case
 * spelling.
 */
package com.belvivia.WhereIn.entity;

import java.util.List;

/**
 * A user's blog (Http.User_blog) wrapped as {"result":[…]}: own posts and reblogs, newest first.
 */
public class MyBlogBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String author;
        private String permlink;
        private String url;
        private String title;
        private String body;
        /**
         * Metadata stays as unparsed JSON text; its own fields, such as tags, images or app, have
         * to be read from it in a second step.
         */
        private String json_metadata;
        private List<ActiveVotesBean> active_votes;

        public String getAuthor() {
            return author;
        }

        public String getPermlink() {
            return permlink;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getJson_metadata() {
            return json_metadata;
        }

        public List<ActiveVotesBean> getActive_votes() {
            return active_votes;
        }

        public static class ActiveVotesBean {

            /**
             * Only the percent of each vote is kept here; voter names and weights are not part of
             * this view.
             */
            private int percent;

            public int getPercent() {
                return percent;
            }
        }
    }
}
