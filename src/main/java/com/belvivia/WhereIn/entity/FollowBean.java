/*
 * Read-only holder of follow relations. Each ResultBean is one relation, naming the follower and
 * the account followed.
 */
package com.belvivia.WhereIn.entity;

import java.util.List;

/**
 * Follow entries (Http.User_following / User_follower) wrapped as {"result":[…]}.
 */
public class FollowBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Which of the two names is the other account depends on which call filled the list.
         */
        private String follower;
        private String following;

        public String getFollower() {
            return follower;
        }

        public String getFollowing() {
            return following;
        }
    }
}
