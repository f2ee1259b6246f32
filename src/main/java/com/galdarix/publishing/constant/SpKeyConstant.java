/*
 * Key names under which user, token, policy and background-path values are stored.
 */
package com.galdarix.publishing.constant;

public interface SpKeyConstant {
    String USER_INFO_KEY = "USER_INFO_KEY";
    String TOKEN_KEY = "Authorization";
    String USER_ID = "USER_ID";
    String USER_POLICY = "user_policy";
    String LIVE_BG_PATH = "live_bg_path";
}
