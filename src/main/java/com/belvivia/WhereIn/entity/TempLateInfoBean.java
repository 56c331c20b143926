/*
 * TempLateFragment parses this after wrapping the server's bare array in a result object. Each
 * entry is a post with identity, text, metadata, creation time, reply count, payout text, votes
 * and the accounts that reblogged it. Gson matches fields by name, so json_metadata and the other
 * snake_case names must stay as the answer spells them.
 */
package com.belvivia.WhereIn.entity;

import java.util.List;

/**
 * A list of discussions (by_created/by_hot/by_trending/by_feed) wrapped as {"result":[…]};
 * ResultBean alone also parses a single by_content answer.
 */
public class TempLateInfoBean {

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
         * Raw JSON text. TempLateFragment reads app and device from it through a JSONObject and
         * falls back to empty text when it does not parse.
         */
        private String json_metadata;
        private String created;
        private int children;
        private String pending_payout_value;
        private String total_payout_value;
        private List<ActiveVotesBean> active_votes;
        /**
         * Accounts that reblogged the post, when the answer lists any.
         */
        private List<String> reblogged_by;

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

        public String getCreated() {
            return created;
        }

        public int getChildren() {
            return children;
        }

        public String getPending_payout_value() {
            return pending_payout_value;
        }

        public String getTotal_payout_value() {
            return total_payout_value;
        }

        public List<ActiveVotesBean> getActive_votes() {
            return active_votes;
        }

        public List<String> getReblogged_by() {
            return reblogged_by;
        }

        public static class ActiveVotesBean {

            private String voter;
            private int percent;
            /**
             * rshares and time are kept as text, so parsing cannot overflow a number; convert them
             * explicitly where a numeric value is needed.
             */
            private String rshares;
            private String time;

            public String getVoter() {
                return voter;
            }

            public int getPercent() {
                return percent;
            }

            public String getRshares() {
                return rshares;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
