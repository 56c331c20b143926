/*
 * Central table of service endpoints, each field being the shared base address followed by a fixed
 * path. The request builders and the screens that call them read these fields. The fields are
 * plain public statics, not constants, so any code can replace one at run time, and later requests
 * see the new value. Most fields are complete URLs; those ending in '?' or '=' expect the caller
 * to append the query text.
 */
package com.belvivia.WhereIn.http;

/**
 * Addresses of the services the app calls, all built on one base address: the System property
 * "wherein.server" when it is set, otherwise http://127.0.0.1:8800. PostUrl (the web front-end
 * that shows a post) and VoteBaseUrl are reassigned at run time.
 */
public class Http {
    /**
     * Read once, when the class is first loaded, so setting the property later does not change the
     * URLs below. The shared client's interceptor reads the property on every request, so it still
     * redirects scheme, host and port.
     */
    private static final String BASE = System.getProperty("wherein.server", "http://127.0.0.1:8800");

    // chain reads
    public static String USERMETHOD = BASE + "/api/get_accounts?names=";
    public static String by_content = BASE + "/api/get_content";
    public static String by_replies = BASE + "/api/get_content_replies";
    public static String by_created = BASE + "/api/get_discussions_by_created";
    public static String by_hot = BASE + "/api/get_discussions_by_hot";
    public static String by_trending = BASE + "/api/get_discussions_by_trending";
    public static String by_feed = BASE + "/api/get_discussions_by_feed";
    public static String User_blog = BASE + "/api/get_discussions_by_blog";
    public static String get_state = BASE + "/api/get_state";
    /**
     * The trailing '?' means callers append complete name=value pairs; fields ending in '=' take
     * only the value.
     */
    public static String User_following = BASE + "/api/get_following?";
    public static String User_follower = BASE + "/api/get_followers?";
    public static String User_follow = BASE + "/api/get_follow_count?account=";
    public static String AccountHistory = BASE + "/api/get_account_history";
    public static String FeedPrice = BASE + "/api/get_feed_history";
    public static String Vote_vests = BASE + "/api/get_dynamic_global_properties";
    public static String getVestingDelegations = BASE + "/api/get_vesting_delegations?";
    // signing and broadcasting service (sign-in token)
    public static String PostBaseUrl = BASE + "/api/broadcast";
    public static String Login = BASE + "/oauth/token";
    // app back end
    public static String Time = BASE + "/app/time";
    public static String getVotesValue = BASE + "/app/votes_value?username=";
    public static String ExchangeRate = BASE + "/app/exchange_rate";
    public static String getNodes = BASE + "/app/nodes";
    public static String getPostNodes = BASE + "/app/post_nodes";
    public static String getVoteUrl = BASE + "/app/vote_url";
    public static String VoteBaseUrl = BASE + "/app/voters";
    /**
     * The only field not built on BASE, so this string keeps its own host when the server property
     * is set. Requests sent to it through the shared client are still redirected by that client's
     * interceptor.
     */
    public static String PostUrl = "https://steem.buzz";
    public static String Device = BASE + "/app/device";
    public static String AllTag = BASE + "/app/tags";
    public static String UploadImage = BASE + "/app/upload";
    public static String DSend = BASE + "/app/location/save";
    public static String DPostUrl = BASE + "/app/location";
    // points service
    public static String getUserIntegral = BASE + "/integral/user?userName=";
    public static String likeIntegral = BASE + "/integral/like";
    public static String postIntegral = BASE + "/integral/post";
    public static String getPostIntegral = BASE + "/integral/post_worth";
    public static String ToUnlock = BASE + "/integral/unlock";
    // registration, billing and key custody
    public static String SurplusAccount = BASE + "/reg/surplus";
    public static String PostCode = BASE + "/reg/send_code";
    public static String ValidateCode = BASE + "/reg/validate_code";
    public static String REG = BASE + "/reg/create";
    public static String RegTowAccoutUrl = BASE + "/reg/invite";
    public static String Unified_order = BASE + "/pay/unified_order";
    public static String Orderinquiry = BASE + "/pay/order_query?out_trade_no=";
    public static String IsPhone = BASE + "/key/is_phone";
    public static String sendCodeByName = BASE + "/key/send_code";
    public static String getKey = BASE + "/key/get";
    public static String deleteKey = BASE + "/key/delete";
}
