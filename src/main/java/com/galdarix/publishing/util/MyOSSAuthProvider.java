/*
 * Supplies temporary OSS credentials by making a blocking GET to the STS URL with the user's
 * token, then building a federation token from the JSON reply. Any HTTP failure, any StatusCode
 * other than 200, or any network or parse error comes out as a ClientException.
 */
package com.galdarix.publishing.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Gets temporary OSS credentials from the app's STS service, sending the user's token.
 */
public class MyOSSAuthProvider extends OSSFederationCredentialProvider {
    /**
     * One client is shared by all instances, so its connection pool and threads are reused across
     * token refreshes.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String mStsUrl;
    private String mUserToken;

    public MyOSSAuthProvider(String stsUrl, String userToken) {
        mStsUrl = stsUrl;
        mUserToken = userToken;
    }

    /**
     * The service answers {"StatusCode":200,"AccessKeyId":..,"AccessKeySecret":..,
     * "SecurityToken":..,"Expiration":"<ISO-8601 time>"}.
     */
    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        // The user token is sent as-is in the Authorization header, with no scheme prefix.
        Request request = new Request.Builder()
                .url(mStsUrl)
                .header("Authorization", mUserToken)
                .build();
        // execute() blocks until the reply arrives, so this must run off the main thread.
        // try-with-resources closes the response on every path, including the throws.
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new ClientException("STS request failed: HTTP " + response.code());
            }
            JSONObject json = new JSONObject(response.body().string());
            // A reply with HTTP 200 can still report a failure in its body, so StatusCode is
            // checked on its own.
            if (json.getInt("StatusCode") != 200) {
                throw new ClientException("STS request failed: " + json);
            }
            return new OSSFederationToken(json.getString("AccessKeyId"), json.getString("AccessKeySecret"),
                    json.getString("SecurityToken"), json.getString("Expiration"));
        } catch (IOException | JSONException e) {
            // IO and JSON errors, including a key missing for getString, are wrapped so that
            // callers only ever see ClientException.
            throw new ClientException(e);
        }
    }
}
