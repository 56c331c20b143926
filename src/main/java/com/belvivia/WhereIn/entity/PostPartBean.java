/*
 * Holds one discussion in full: its identity (author, permlink, url), its text (title, body,
 * json_metadata), creation time, reply count and payout values, and the votes cast on it with
 * voter, percent and weight.
 */
package com.belvivia.WhereIn.entity;

import java.util.List;

/**
 * One discussion as answered by Http.by_content (the post and comment detail screens).
 */
public class PostPartBean {

    private String author;
    private String permlink;
    private String url;
    private String title;
    private String body;
    private String json_metadata;
    private String created;
    /**
     * The reply count as the answer reports it, not counted from any comments loaded on the
     * screen.
     */
    private int children;
    /**
     * Both payout amounts are kept as text, exactly as the answer gives them, so any arithmetic on
     * them needs parsing first.
     */
    private String pending_payout_value;
    private String total_payout_value;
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

    public static class ActiveVotesBean {

        private String voter;
        /**
         * percent is the strength the voter chose; weight is a separate value and may be missing.
         */
        private int percent;
        /** Boxed: null if the answer has no weight. */
        private Long weight;

        public String getVoter() {
            return voter;
        }

        public int getPercent() {
            return percent;
        }

        public Long getWeight() {
            return weight;
        }
    }
}
