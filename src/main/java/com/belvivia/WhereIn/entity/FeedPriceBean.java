package com.belvivia.WhereIn.entity;

/**
 * Chain price feed (Http.FeedPrice): base "x.xxx SBD" buys quote "x.xxx STEEM".
 */
public class FeedPriceBean {

    private CurrentMedianHistoryBean current_median_history;

    public CurrentMedianHistoryBean getCurrent_median_history() {
        return current_median_history;
    }

    public static class CurrentMedianHistoryBean {

        private String base;
        private String quote;

        public String getBase() {
            return base;
        }

        public String getQuote() {
            return quote;
        }
    }
}
