/*
 * Wraps a list of RC entries, each holding an account name, a nested manabar with two long values,
 * a nested creation-adjustment object and a max_rc string. There is no logic, only getters and
 * setters storing what they are given.
 */
package com.belvivia.WhereIn.entity;

import java.util.List;

public class RCBean {

    /**
     * Null until set; no empty list is created here.
     */
    private List<RC> rc_accounts;

    public List<RC> getRc_accounts() {
        return rc_accounts;
    }

    public void setRc_accounts(List<RC> rc_accounts) {
        this.rc_accounts = rc_accounts;
    }

    public static class RC {

        private String account;
        private RcManabar rc_manabar;
        private MaxRcCreationAdjustment max_rc_creation_adjustment;
        /**
         * max_rc is text while current_mana is a long, so comparing them first needs a parse such
         * as Long.parseLong(max_rc), which throws on text that is not a number.
         */
        private String max_rc;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public RcManabar getRc_manabar() {
            return rc_manabar;
        }

        public void setRc_manabar(RcManabar rc_manabar) {
            this.rc_manabar = rc_manabar;
        }

        public MaxRcCreationAdjustment getMax_rc_creation_adjustment() {
            return max_rc_creation_adjustment;
        }

        public void setMax_rc_creation_adjustment(MaxRcCreationAdjustment max_rc_creation_adjustment) {
            this.max_rc_creation_adjustment = max_rc_creation_adjustment;
        }

        public String getMax_rc() {
            return max_rc;
        }

        public void setMax_rc(String max_rc) {
            this.max_rc = max_rc;
        }
    }

    public static class RcManabar {

        /**
         * Both values are longs, so they hold numbers beyond the int range, up to about 9.2e18.
         */
        private long current_mana;
        private long last_update_time;

        public long getCurrent_mana() {
            return current_mana;
        }

        public void setCurrent_mana(long current_mana) {
            this.current_mana = current_mana;
        }

        public long getLast_update_time() {
            return last_update_time;
        }

        public void setLast_update_time(long last_update_time) {
            this.last_update_time = last_update_time;
        }
    }

    public static class MaxRcCreationAdjustment {

        /**
         * amount is kept as text and precision as an int. The class never combines them or applies
         * precision to amount.
         */
        private String amount;
        private String nai;
        private int precision;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getPrecision() {
            return precision;
        }

        public void setPrecision(int precision) {
            this.precision = precision;
        }

        public String getNai() {
            return nai;
        }

        public void setNai(String nai) {
            this.nai = nai;
        }
    }
}
