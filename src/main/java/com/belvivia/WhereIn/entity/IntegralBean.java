/*
 * Holds one user's figures plus three lists of delegator, record and post-worth entries, each
 * entry type kept in a nested static class. No method computes or checks anything: setters store
 * the reference they receive and getters return that same reference, so changes made to a returned
 * list show up in the bean. Fields that were never set stay null for objects and 0 for primitives.
 */
package com.belvivia.WhereIn.entity;

import java.util.List;

public class IntegralBean {

    private UserBean user;
    /**
     * The three lists are null until their setter is called. Nothing here creates an empty list,
     * so callers must check for null before iterating.
     */
    private List<DelegatorBean> delegators;
    private List<IntegralRecordBean> integralRecords;
    private List<PostWorthBean> postWorths;

    public List<DelegatorBean> getDelegators() {
        return delegators;
    }

    public void setDelegators(List<DelegatorBean> delegators) {
        this.delegators = delegators;
    }

    public List<IntegralRecordBean> getIntegralRecords() {
        return integralRecords;
    }

    public void setIntegralRecords(List<IntegralRecordBean> integralRecords) {
        this.integralRecords = integralRecords;
    }

    public List<PostWorthBean> getPostWorths() {
        return postWorths;
    }

    public void setPostWorths(List<PostWorthBean> postWorths) {
        this.postWorths = postWorths;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * All power figures are primitive doubles, so a missing value reads as 0.0 and cannot be told
     * apart from a real zero.
     */
    public static class UserBean {

        private double lockPower;
        private double unlocking;
        private double usablePower;
        private String userName;
        private double whereinPower;

        public double getLockPower() {
            return lockPower;
        }

        public void setLockPower(double lockPower) {
            this.lockPower = lockPower;
        }

        public double getUnlocking() {
            return unlocking;
        }

        public void setUnlocking(double unlocking) {
            this.unlocking = unlocking;
        }

        public double getUsablePower() {
            return usablePower;
        }

        public void setUsablePower(double usablePower) {
            this.usablePower = usablePower;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public double getWhereinPower() {
            return whereinPower;
        }

        public void setWhereinPower(double whereinPower) {
            this.whereinPower = whereinPower;
        }
    }

    public static class DelegatorBean {

        /**
         * agentWay and isTake are plain ints with no named values in this code, and an unset value
         * reads as 0.
         */
        private int agentWay;
        private String delegator;
        private int isTake;
        /**
         * Both times are kept as the strings received; nothing here parses or orders them.
         */
        private String pointsOutTime;
        private double powerValue;
        private double sp;
        private String time;
        private double vests;

        public int getAgentWay() {
            return agentWay;
        }

        public void setAgentWay(int agentWay) {
            this.agentWay = agentWay;
        }

        public String getDelegator() {
            return delegator;
        }

        public void setDelegator(String delegator) {
            this.delegator = delegator;
        }

        public int getIsTake() {
            return isTake;
        }

        public void setIsTake(int isTake) {
            this.isTake = isTake;
        }

        public String getPointsOutTime() {
            return pointsOutTime;
        }

        public void setPointsOutTime(String pointsOutTime) {
            this.pointsOutTime = pointsOutTime;
        }

        public double getPowerValue() {
            return powerValue;
        }

        public void setPowerValue(double powerValue) {
            this.powerValue = powerValue;
        }

        public double getSp() {
            return sp;
        }

        public void setSp(double sp) {
            this.sp = sp;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public double getVests() {
            return vests;
        }

        public void setVests(double vests) {
            this.vests = vests;
        }
    }

    public static class IntegralRecordBean {

        /**
         * Mixes text fields (author, postId, voter, times) with numeric ones. The numeric ones are
         * primitives, so an unset value reads as 0 rather than null.
         */
        private String author;
//        锁定系数
        private double lockScale;
//        积分流出时间
        private String pointsOutTime;
//        报收Id
        private String postId;
        /**
         * powerId is an int, unlike the string postId.
         */
        private int powerId;
        private double powerValue;
        private String voteTime;
        private double voteWorth;
        private String voter;
        private double votingPower;
        private double weight;
        private double whereinPower;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public double getLockScale() {
            return lockScale;
        }

        public void setLockScale(double lockScale) {
            this.lockScale = lockScale;
        }

        public String getPointsOutTime() {
            return pointsOutTime;
        }

        public void setPointsOutTime(String pointsOutTime) {
            this.pointsOutTime = pointsOutTime;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public int getPowerId() {
            return powerId;
        }

        public void setPowerId(int powerId) {
            this.powerId = powerId;
        }

        public double getPowerValue() {
            return powerValue;
        }

        public void setPowerValue(double powerValue) {
            this.powerValue = powerValue;
        }

        public String getVoteTime() {
            return voteTime;
        }

        public void setVoteTime(String voteTime) {
            this.voteTime = voteTime;
        }

        public double getVoteWorth() {
            return voteWorth;
        }

        public void setVoteWorth(double voteWorth) {
            this.voteWorth = voteWorth;
        }

        public String getVoter() {
            return voter;
        }

        public void setVoter(String voter) {
            this.voter = voter;
        }

        public double getVotingPower() {
            return votingPower;
        }

        public void setVotingPower(double votingPower) {
            this.votingPower = votingPower;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public double getWhereinPower() {
            return whereinPower;
        }

        public void setWhereinPower(double whereinPower) {
            this.whereinPower = whereinPower;
        }
    }

    /**
     * Unlike the other nested classes, this one uses boxed Double and Integer fields, so an absent
     * value stays null instead of becoming 0.
     */
    public static class PostWorthBean {
        private String userName;

        private String postId;
        /**
         * Unboxing a null postWorth into a double, for example double w = bean.getPostWorth(),
         * throws NullPointerException.
         */
        private Double postWorth;
        private String postCreated;
        /**
         * An Integer here, while DelegatorBean keeps its isTake as a primitive int.
         */
        private Integer isTake;
        private String pointsOutTime;
        private Double lockScale;


        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        /**
         * May return null, so check the value before doing arithmetic with it.
         */
        public Double getPostWorth() {
            return postWorth;
        }

        public void setPostWorth(Double postWorth) {
            this.postWorth = postWorth;
        }

        public String getPostCreated() {
            return postCreated;
        }

        public void setPostCreated(String postCreated) {
            this.postCreated = postCreated;
        }

        /**
         * Comparing two results with == compares Integer objects rather than their values. Use
         * equals or intValue instead.
         */
        public Integer getIsTake() {
            return isTake;
        }

        public void setIsTake(Integer isTake) {
            this.isTake = isTake;
        }

        public String getPointsOutTime() {
            return pointsOutTime;
        }

        public void setPointsOutTime(String pointsOutTime) {
            this.pointsOutTime = pointsOutTime;
        }

        public Double getLockScale() {
            return lockScale;
        }

        public void setLockScale(Double lockScale) {
            this.lockScale = lockScale;
        }
    }
}
