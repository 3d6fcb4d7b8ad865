/*
 * Refreshes the saved token when OkHttp reports a failed authentication, then retries the request.
 * authenticate reads the saved user data and passes its token to refreshToken. That method makes a
 * blocking POST to the refresh endpoint through HttpURLConnection; on a 200 reply it parses the
 * JSON with Gson and writes the new token back into the saved user data. authenticate then rereads
 * that data and rebuilds the original request with a new Bearer header; on any other outcome it
 * opens the login screen and returns null.
 */
package com.zaldara.network;

import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.zaldara.manager.App;
import com.zaldara.model.Data;
import com.zaldara.model.Token;
import com.zaldara.model.TokenResponse;
import com.zaldara.ui.activity.LoginActivity;
import com.zaldara.util.PrefUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {

    @Nullable
    @Override
    public Request authenticate(Route route, okhttp3.Response response) throws IOException {

        Data stored = PrefUtil.getDataUser(App.getAppContext());
        // If no user data is saved, refreshToken is never called and the flow drops straight to
        // the login screen.
        boolean isCallRefreshToken = stored != null && refreshToken(stored.getToken());
        Log.d("RefreshToken", "authenticate: " + isCallRefreshToken);
        if (isCallRefreshToken) {
            // Reads the preferences again instead of reusing stored, because refreshToken has just
            // saved the new token there.
            String accessToken = "Bearer " + PrefUtil.getDataUser(App.getAppContext()).getToken();
            return response.request()
                    .newBuilder()
                    .header("Authorization", accessToken)
                    .build();
        }
        App.getAppContext().startActivity(LoginActivity.getCallingIntent(App.getAppContext()));
        // Returning null tells OkHttp not to retry, so the caller gets the failed response.
        return null;
    }

    public boolean refreshToken(String refreshToken) throws IOException {
        URL url = new URL(BuildConfig.BASEURL + "/api/v1/account/refresh-token");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Authorization", "Bearer " + refreshToken);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);

        //Send request
        DataOutputStream output = new DataOutputStream(connection.getOutputStream ());
        // No body is written; the POST goes out with only the Authorization header.
        output.flush ();
        output.close ();
        //Get Response
        int responseCode = connection.getResponseCode();
        Log.d("RefreshToken", "refreshToken: "+responseCode);
        // Only 200 counts as success; any other code, such as 401, returns false and leads to the
        // login screen.
        if (responseCode == HttpURLConnection.HTTP_OK){
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream()));
            StringBuffer response = new StringBuffer();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                response.append(line);
            }
            bufferedReader.close();
            Log.d("RefreshToken", "refreshToken: received " + response.length() + " chars");
            TokenResponse tokenResponse = new Gson().fromJson(response.toString(), TokenResponse.class);
            Token newToken = tokenResponse.getToken();
            Log.d("RefreshToken", "onNext: "+newToken);
            Data data = PrefUtil.getDataUser(App.getAppContext());
            data.setToken(newToken.getToken());
            PrefUtil.saveDataUser(data, App.getAppContext());
            return true;
        }
        return false;
    }
}
