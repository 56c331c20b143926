/*
 * Holds a list of account-style records as plain mutable data, with no logic beyond storing and
 * returning values. UserInfo wraps a single list of ResultBean entries, and each ResultBean
 * carries scalar fields, lists, and four nested bean types that group related values. Data enters
 * only through setters and leaves through getters, which hand out the stored references unchanged,
 * so any holder of a returned list or nested object shares state with this object. No setter
 * validates, copies or converts its input, and no call order is required beyond setting a value
 * before reading it if null is not wanted.
 */
package com.belvivia.WhereIn.entity;

import java.util.List;

/**
 * The only state is the result list, which stays null until setResult is called, so a fresh
 * instance reports null rather than an empty list.
 */
public class UserInfo {

    /**
     * Null and empty mean different things here: null means the list was never set or was set to
     * null, while an empty list means it was set with zero entries. Callers that iterate must
     * guard against null.
     */
    private List<ResultBean> result;

    /**
     * Returns the stored list itself, so adding or removing entries through the returned reference
     * changes this object. Two calls with no set in between return the same instance.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes the caller makes to
     * that list show up through getResult. Passing null returns the field to its initial state.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Declared static, so instances can be created without an enclosing UserInfo object. Each
     * instance is one entry of the result list and is filled field by field through its setters.
     */
    public static class ResultBean {

        /**
         * Primitive fields such as id start at 0 and cannot be null, so an entry whose id was
         * never set looks the same as one explicitly set to 0.
         */
        private int id;
        private String name;
        /**
         * owner, active and posting are separate nested objects, so any of them can be null
         * independently of the others. Reading a value through one of them needs a null check
         * first.
         */
        private OwnerBean owner;
        private ActiveBean active;
        private PostingBean posting;
        /**
         * Fields and accessors keep underscore names, so memo_key is reached through getMemo_key.
         * Code that matches properties by field or accessor name depends on these exact spellings,
         * and renaming only one side breaks that match.
         */
        private String memo_key;
        /**
         * Kept as raw text, and nothing here parses its contents. Callers that need its structure
         * must parse it themselves and handle malformed text.
         */
        private String json_metadata;
        private String proxy;
        /**
         * Time-like values are held as Strings with no parsing or zone handling, so ordering them
         * requires parsing first. Comparing two such strings directly orders them by characters,
         * not by time.
         */
        private String last_owner_update;
        private String last_account_update;
        private String created;
        /**
         * Boolean fields default to false, so an unset mined flag reads the same as an explicit
         * false.
         */
        private boolean mined;
        private String recovery_account;
        private String last_account_recovery;
        private String reset_account;
        /**
         * Counters are int, so the largest value they can hold is 2147483647. The withdrawn and
         * to_withdraw fields further down use long for a wider range.
         */
        private int comment_count;
        private int lifetime_vote_count;
        private int post_count;
        private boolean can_vote;
        private VotingManabarBean voting_manabar;
        private int voting_power;
        /**
         * Amounts like balance are Strings, so no arithmetic, rounding or format check happens
         * here. Any sum or comparison needs the caller to parse the text, and a null balance must
         * be handled before parsing.
         */
        private String balance;
        private String savings_balance;
        private String sbd_balance;
        /**
         * sbd_seconds is a String rather than a number, so it carries whatever text was set, with
         * no range limit.
         */
        private String sbd_seconds;
        private String sbd_seconds_last_update;
        private String sbd_last_interest_payment;
        private String savings_sbd_balance;
        private String savings_sbd_seconds;
        private String savings_sbd_seconds_last_update;
        private String savings_sbd_last_interest_payment;
        /**
         * Unlike the String amounts around it, savings_withdraw_requests is an int count and
         * defaults to 0.
         */
        private int savings_withdraw_requests;
        private String reward_sbd_balance;
        private String reward_steem_balance;
        private String reward_vesting_balance;
        private String reward_vesting_steem;
        private String vesting_shares;
        private String delegated_vesting_shares;
        private String received_vesting_shares;
        private String vesting_withdraw_rate;
        private String next_vesting_withdrawal;
        /**
         * A long holds values up to 9223372036854775807, far beyond the int range used by the
         * counters above.
         */
        private long withdrawn;
        private long to_withdraw;
        private int withdraw_routes;
        /**
         * curation_rewards is a String while posting_rewards on the next line is an int, so
         * combining the two requires parsing the first.
         */
        private String curation_rewards;
        private int posting_rewards;
        private int witnesses_voted_for;
        private String last_post;
        private String last_root_post;
        private String last_vote_time;
        private int post_bandwidth;
        private int pending_claimed_accounts;
        private String vesting_balance;
        private String reputation;
        /**
         * Elements are boxed Long values, so an element can be null, and unboxing such an element
         * to long throws NullPointerException.
         */
        private List<Long> proxied_vsf_votes;
        /**
         * The wildcard element type lets any list be stored here. Through these references,
         * readers get elements only as Object and can add nothing except null, so casts are needed
         * to use the contents.
         */
        private List<?> transfer_history;
        private List<?> market_history;
        private List<?> post_history;
        private List<?> vote_history;
        private List<?> other_history;
        private List<?> witness_votes;
        private List<?> tags_usage;
        private List<?> guest_bloggers;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the nested object held here, not a copy, so setters called on the result change
         * this entry.
         */
        public OwnerBean getOwner() {
            return owner;
        }

        public void setOwner(OwnerBean owner) {
            this.owner = owner;
        }

        public ActiveBean getActive() {
            return active;
        }

        public void setActive(ActiveBean active) {
            this.active = active;
        }

        public PostingBean getPosting() {
            return posting;
        }

        public void setPosting(PostingBean posting) {
            this.posting = posting;
        }

        public String getMemo_key() {
            return memo_key;
        }

        public void setMemo_key(String memo_key) {
            this.memo_key = memo_key;
        }

        public String getJson_metadata() {
            return json_metadata;
        }

        public void setJson_metadata(String json_metadata) {
            this.json_metadata = json_metadata;
        }

        public String getProxy() {
            return proxy;
        }

        public void setProxy(String proxy) {
            this.proxy = proxy;
        }

        public String getLast_owner_update() {
            return last_owner_update;
        }

        public void setLast_owner_update(String last_owner_update) {
            this.last_owner_update = last_owner_update;
        }

        public String getLast_account_update() {
            return last_account_update;
        }

        public void setLast_account_update(String last_account_update) {
            this.last_account_update = last_account_update;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        /**
         * Boolean accessors use the is prefix, as isMined and isCan_vote do; every other accessor
         * uses get.
         */
        public boolean isMined() {
            return mined;
        }

        public void setMined(boolean mined) {
            this.mined = mined;
        }

        public String getRecovery_account() {
            return recovery_account;
        }

        public void setRecovery_account(String recovery_account) {
            this.recovery_account = recovery_account;
        }

        public String getLast_account_recovery() {
            return last_account_recovery;
        }

        public void setLast_account_recovery(String last_account_recovery) {
            this.last_account_recovery = last_account_recovery;
        }

        public String getReset_account() {
            return reset_account;
        }

        public void setReset_account(String reset_account) {
            this.reset_account = reset_account;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public int getLifetime_vote_count() {
            return lifetime_vote_count;
        }

        public void setLifetime_vote_count(int lifetime_vote_count) {
            this.lifetime_vote_count = lifetime_vote_count;
        }

        public int getPost_count() {
            return post_count;
        }

        public void setPost_count(int post_count) {
            this.post_count = post_count;
        }

        public boolean isCan_vote() {
            return can_vote;
        }

        public void setCan_vote(boolean can_vote) {
            this.can_vote = can_vote;
        }

        /**
         * Returns null until setVoting_manabar is called, so callers reading current_mana through
         * it must check for null first.
         */
        public VotingManabarBean getVoting_manabar() {
            return voting_manabar;
        }

        public void setVoting_manabar(VotingManabarBean voting_manabar) {
            this.voting_manabar = voting_manabar;
        }

        public int getVoting_power() {
            return voting_power;
        }

        public void setVoting_power(int voting_power) {
            this.voting_power = voting_power;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getSavings_balance() {
            return savings_balance;
        }

        public void setSavings_balance(String savings_balance) {
            this.savings_balance = savings_balance;
        }

        public String getSbd_balance() {
            return sbd_balance;
        }

        public void setSbd_balance(String sbd_balance) {
            this.sbd_balance = sbd_balance;
        }

        public String getSbd_seconds() {
            return sbd_seconds;
        }

        public void setSbd_seconds(String sbd_seconds) {
            this.sbd_seconds = sbd_seconds;
        }

        public String getSbd_seconds_last_update() {
            return sbd_seconds_last_update;
        }

        public void setSbd_seconds_last_update(String sbd_seconds_last_update) {
            this.sbd_seconds_last_update = sbd_seconds_last_update;
        }

        public String getSbd_last_interest_payment() {
            return sbd_last_interest_payment;
        }

        public void setSbd_last_interest_payment(String sbd_last_interest_payment) {
            this.sbd_last_interest_payment = sbd_last_interest_payment;
        }

        public String getSavings_sbd_balance() {
            return savings_sbd_balance;
        }

        public void setSavings_sbd_balance(String savings_sbd_balance) {
            this.savings_sbd_balance = savings_sbd_balance;
        }

        public String getSavings_sbd_seconds() {
            return savings_sbd_seconds;
        }

        public void setSavings_sbd_seconds(String savings_sbd_seconds) {
            this.savings_sbd_seconds = savings_sbd_seconds;
        }

        public String getSavings_sbd_seconds_last_update() {
            return savings_sbd_seconds_last_update;
        }

        public void setSavings_sbd_seconds_last_update(String savings_sbd_seconds_last_update) {
            this.savings_sbd_seconds_last_update = savings_sbd_seconds_last_update;
        }

        public String getSavings_sbd_last_interest_payment() {
            return savings_sbd_last_interest_payment;
        }

        public void setSavings_sbd_last_interest_payment(String savings_sbd_last_interest_payment) {
            this.savings_sbd_last_interest_payment = savings_sbd_last_interest_payment;
        }

        public int getSavings_withdraw_requests() {
            return savings_withdraw_requests;
        }

        public void setSavings_withdraw_requests(int savings_withdraw_requests) {
            this.savings_withdraw_requests = savings_withdraw_requests;
        }

        public String getReward_sbd_balance() {
            return reward_sbd_balance;
        }

        public void setReward_sbd_balance(String reward_sbd_balance) {
            this.reward_sbd_balance = reward_sbd_balance;
        }

        public String getReward_steem_balance() {
            return reward_steem_balance;
        }

        public void setReward_steem_balance(String reward_steem_balance) {
            this.reward_steem_balance = reward_steem_balance;
        }

        public String getReward_vesting_balance() {
            return reward_vesting_balance;
        }

        public void setReward_vesting_balance(String reward_vesting_balance) {
            this.reward_vesting_balance = reward_vesting_balance;
        }

        public String getReward_vesting_steem() {
            return reward_vesting_steem;
        }

        public void setReward_vesting_steem(String reward_vesting_steem) {
            this.reward_vesting_steem = reward_vesting_steem;
        }

        public String getVesting_shares() {
            return vesting_shares;
        }

        public void setVesting_shares(String vesting_shares) {
            this.vesting_shares = vesting_shares;
        }

        public String getDelegated_vesting_shares() {
            return delegated_vesting_shares;
        }

        public void setDelegated_vesting_shares(String delegated_vesting_shares) {
            this.delegated_vesting_shares = delegated_vesting_shares;
        }

        public String getReceived_vesting_shares() {
            return received_vesting_shares;
        }

        public void setReceived_vesting_shares(String received_vesting_shares) {
            this.received_vesting_shares = received_vesting_shares;
        }

        public String getVesting_withdraw_rate() {
            return vesting_withdraw_rate;
        }

        public void setVesting_withdraw_rate(String vesting_withdraw_rate) {
            this.vesting_withdraw_rate = vesting_withdraw_rate;
        }

        public String getNext_vesting_withdrawal() {
            return next_vesting_withdrawal;
        }

        public void setNext_vesting_withdrawal(String next_vesting_withdrawal) {
            this.next_vesting_withdrawal = next_vesting_withdrawal;
        }

        public long getWithdrawn() {
            return withdrawn;
        }

        public void setWithdrawn(long withdrawn) {
            this.withdrawn = withdrawn;
        }

        public long getTo_withdraw() {
            return to_withdraw;
        }

        public void setTo_withdraw(long to_withdraw) {
            this.to_withdraw = to_withdraw;
        }

        public int getWithdraw_routes() {
            return withdraw_routes;
        }

        public void setWithdraw_routes(int withdraw_routes) {
            this.withdraw_routes = withdraw_routes;
        }

        public String getCuration_rewards() {
            return curation_rewards;
        }

        public void setCuration_rewards(String curation_rewards) {
            this.curation_rewards = curation_rewards;
        }

        public int getPosting_rewards() {
            return posting_rewards;
        }

        public void setPosting_rewards(int posting_rewards) {
            this.posting_rewards = posting_rewards;
        }

        public int getWitnesses_voted_for() {
            return witnesses_voted_for;
        }

        public void setWitnesses_voted_for(int witnesses_voted_for) {
            this.witnesses_voted_for = witnesses_voted_for;
        }

        public String getLast_post() {
            return last_post;
        }

        public void setLast_post(String last_post) {
            this.last_post = last_post;
        }

        public String getLast_root_post() {
            return last_root_post;
        }

        public void setLast_root_post(String last_root_post) {
            this.last_root_post = last_root_post;
        }

        public String getLast_vote_time() {
            return last_vote_time;
        }

        public void setLast_vote_time(String last_vote_time) {
            this.last_vote_time = last_vote_time;
        }

        public int getPost_bandwidth() {
            return post_bandwidth;
        }

        public void setPost_bandwidth(int post_bandwidth) {
            this.post_bandwidth = post_bandwidth;
        }

        public int getPending_claimed_accounts() {
            return pending_claimed_accounts;
        }

        public void setPending_claimed_accounts(int pending_claimed_accounts) {
            this.pending_claimed_accounts = pending_claimed_accounts;
        }

        public String getVesting_balance() {
            return vesting_balance;
        }

        public void setVesting_balance(String vesting_balance) {
            this.vesting_balance = vesting_balance;
        }

        public String getReputation() {
            return reputation;
        }

        public void setReputation(String reputation) {
            this.reputation = reputation;
        }

        /**
         * Returns the stored list reference, so changes made through it are visible to every other
         * holder of this entry.
         */
        public List<Long> getProxied_vsf_votes() {
            return proxied_vsf_votes;
        }

        public void setProxied_vsf_votes(List<Long> proxied_vsf_votes) {
            this.proxied_vsf_votes = proxied_vsf_votes;
        }

        /**
         * Callers receive the wildcard list as stored and must cast each element to whatever type
         * they expect; a wrong cast fails only when that element is used.
         */
        public List<?> getTransfer_history() {
            return transfer_history;
        }

        public void setTransfer_history(List<?> transfer_history) {
            this.transfer_history = transfer_history;
        }

        public List<?> getMarket_history() {
            return market_history;
        }

        public void setMarket_history(List<?> market_history) {
            this.market_history = market_history;
        }

        public List<?> getPost_history() {
            return post_history;
        }

        public void setPost_history(List<?> post_history) {
            this.post_history = post_history;
        }

        public List<?> getVote_history() {
            return vote_history;
        }

        public void setVote_history(List<?> vote_history) {
            this.vote_history = vote_history;
        }

        public List<?> getOther_history() {
            return other_history;
        }

        public void setOther_history(List<?> other_history) {
            this.other_history = other_history;
        }

        public List<?> getWitness_votes() {
            return witness_votes;
        }

        public void setWitness_votes(List<?> witness_votes) {
            this.witness_votes = witness_votes;
        }

        public List<?> getTags_usage() {
            return tags_usage;
        }

        public void setTags_usage(List<?> tags_usage) {
            this.tags_usage = tags_usage;
        }

        public List<?> getGuest_bloggers() {
            return guest_bloggers;
        }

        public void setGuest_bloggers(List<?> guest_bloggers) {
            this.guest_bloggers = guest_bloggers;
        }

        /**
         * Groups an int threshold with two lists. Nothing here checks that the threshold relates
         * to the list contents or that the lists are non-null.
         */
        public static class OwnerBean {

            private int weight_threshold;
            private List<?> account_auths;
            /**
             * Each element is itself a list of strings, and no inner length is enforced. Code that
             * reads a fixed position in an inner list must check its size first.
             */
            private List<List<String>> key_auths;

            public int getWeight_threshold() {
                return weight_threshold;
            }

            public void setWeight_threshold(int weight_threshold) {
                this.weight_threshold = weight_threshold;
            }

            public List<?> getAccount_auths() {
                return account_auths;
            }

            public void setAccount_auths(List<?> account_auths) {
                this.account_auths = account_auths;
            }

            public List<List<String>> getKey_auths() {
                return key_auths;
            }

            public void setKey_auths(List<List<String>> key_auths) {
                this.key_auths = key_auths;
            }
        }

        /**
         * Has the same fields as OwnerBean but is a separate type, so an ActiveBean cannot be
         * assigned where an OwnerBean is expected, or the reverse.
         */
        public static class ActiveBean {

            private int weight_threshold;
            private List<?> account_auths;
            private List<List<String>> key_auths;

            public int getWeight_threshold() {
                return weight_threshold;
            }

            public void setWeight_threshold(int weight_threshold) {
                this.weight_threshold = weight_threshold;
            }

            public List<?> getAccount_auths() {
                return account_auths;
            }

            public void setAccount_auths(List<?> account_auths) {
                this.account_auths = account_auths;
            }

            public List<List<String>> getKey_auths() {
                return key_auths;
            }

            public void setKey_auths(List<List<String>> key_auths) {
                this.key_auths = key_auths;
            }
        }

        /**
         * Differs from OwnerBean and ActiveBean in that account_auths is a list of string lists
         * rather than a wildcard list, so its elements can be read as strings without casts.
         */
        public static class PostingBean {

            private int weight_threshold;
            private List<List<String>> account_auths;
            private List<List<String>> key_auths;

            public int getWeight_threshold() {
                return weight_threshold;
            }

            public void setWeight_threshold(int weight_threshold) {
                this.weight_threshold = weight_threshold;
            }

            public List<List<String>> getAccount_auths() {
                return account_auths;
            }

            public void setAccount_auths(List<List<String>> account_auths) {
                this.account_auths = account_auths;
            }

            public List<List<String>> getKey_auths() {
                return key_auths;
            }

            public void setKey_auths(List<List<String>> key_auths) {
                this.key_auths = key_auths;
            }
        }

        /**
         * Pairs a text mana value with an int update time; both stay at their defaults, null and
         * 0, until set.
         */
        public static class VotingManabarBean {

            /**
             * current_mana is a String, so it has no numeric bound and must be parsed before any
             * arithmetic.
             */
            private String current_mana;
            /**
             * Stored as an int, so a value above 2147483647 cannot be held here.
             */
            private int last_update_time;

            public String getCurrent_mana() {
                return current_mana;
            }

            public void setCurrent_mana(String current_mana) {
                this.current_mana = current_mana;
            }

            public int getLast_update_time() {
                return last_update_time;
            }

            public void setLast_update_time(int last_update_time) {
                this.last_update_time = last_update_time;
            }
        }
    }
}
