/*
 * Read-only holder in which each ResultBean carries a reply's author and permlink, category, body,
 * time and votes. A vote's percent is the only writable field, so a screen can change a vote in
 * the list without refetching.
 */
package com.belvivia.WhereIn.entity;

import java.util.List;

/**
 * Direct replies of a post or comment (Http.by_replies), wrapped as {"result":[…]}, oldest first.
 */
public class ContentRepliesBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String author;
        private String permlink;
        private String category;
        private String body;
        private String created;
        /**
         * null when the key is missing; a vote with percent 0 stays in the list, so the number of
         * entries is not the number of live votes.
         */
        private List<ActiveVotesBean> active_votes;

        public String getAuthor() {
            return author;
        }

        public String getPermlink() {
            return permlink;
        }

        public String getCategory() {
            return category;
        }

        public String getBody() {
            return body;
        }

        public String getCreated() {
            return created;
        }

        public List<ActiveVotesBean> getActive_votes() {
            return active_votes;
        }

        public static class ActiveVotesBean {

            private String voter;
            /** Vote strength in hundredths of a percent; 0 means the vote was removed. */
            private int percent;

            public String getVoter() {
                return voter;
            }

            /**
             * In hundredths of a percent, 10000 is a full vote and 5000 a half vote.
             */
            public void setPercent(int percent) {
                this.percent = percent;
            }
        }
    }
}
