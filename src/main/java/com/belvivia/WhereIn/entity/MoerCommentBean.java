package com.belvivia.WhereIn.entity;

import java.util.List;

/**
 * One comment of a get_state "content" map (the comment thread screens).
 */
public class MoerCommentBean {

    private String author;
    private String permlink;
    private String category;
    private String parent_author;
    private String body;
    private String created;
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

    public String getParent_author() {
        return parent_author;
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
        /** Kept as text here (the JSON number 10000 reads as "10000"); "0" is a removed vote. */
        private String percent;

        public String getVoter() {
            return voter;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }
    }
}
