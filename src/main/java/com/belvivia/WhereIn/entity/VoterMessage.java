package com.belvivia.WhereIn.entity;

/**
 * Vote details of a post as the vote-detail service lists them; weight is integer text in
 * hundredths of a percent and voter_value a decimal in USD.
 */
public class VoterMessage {

    public static class ResultBean {

        private String voter;
        private String weight;
        private String voter_value;
        private String timestamp;

        public String getVoter() {
            return voter;
        }

        public String getWeight() {
            return weight;
        }

        public String getVoter_value() {
            return voter_value;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
