/*
 * Holds one transaction entry: its ids, its position in the block, a timestamp and an op list.
 * There are only getters and setters, with no logic.
 */
package com.belvivia.WhereIn.entity;

import java.util.List;

public class TransferBean {

        private String trx_id;
        /**
         * block is a String while the positions are longs, so block numbers are never compared
         * numerically here.
         */
        private String block;
        private long trx_in_block;
        private long op_in_trx;
        private long virtual_op;
        private String timestamp;
        /**
         * Elements are typed as Object, so readers must check each element's runtime type and cast
         * it before use.
         */
        private List<Object> op;

        public String getTrx_id() {
            return trx_id;
        }

        public void setTrx_id(String trx_id) {
            this.trx_id = trx_id;
        }

        public String getBlock() {
            return block;
        }

        public void setBlock(String block) {
            this.block = block;
        }

        public long getTrx_in_block() {
            return trx_in_block;
        }

        public void setTrx_in_block(long trx_in_block) {
            this.trx_in_block = trx_in_block;
        }

        public long getOp_in_trx() {
            return op_in_trx;
        }

        public void setOp_in_trx(long op_in_trx) {
            this.op_in_trx = op_in_trx;
        }

        public long getVirtual_op() {
            return virtual_op;
        }

        public void setVirtual_op(long virtual_op) {
            this.virtual_op = virtual_op;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public List<Object> getOp() {
            return op;
        }

        public void setOp(List<Object> op) {
            this.op = op;
        }
}
