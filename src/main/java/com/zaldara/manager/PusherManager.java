/*
 * Keeps one shared Pusher client for the signed-in user. The private constructor, reached through
 * getInstance or getNewInstance, does setup only when a user is stored. It adds the user's bearer
 * token to channel authorization requests, sets the connection options, connects, and subscribes
 * to the user's chat channel. With no stored user the client and channel stay null, and release
 * disconnects the client and drops the instance.
 */
package com.zaldara.manager;

import android.util.Log;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;
import com.pusher.client.util.HttpAuthorizer;
import com.zaldara.util.PrefUtil;

import java.util.HashMap;
import java.util.Map;

public class PusherManager {
    private static final String TAG = "PusherManager";
    private static PusherManager instance = null;

    private Pusher pusher;
    private Channel channel;

    private PusherManager() {
        if (PrefUtil.getDataUser(App.getAppContext()) != null) {
            // The system property zaldara.pusherAuthUrl, when set, replaces the default
            // authorization endpoint. Host, port and encryption below use the same override
            // pattern.
            HttpAuthorizer authorizer = new HttpAuthorizer(System.getProperty("zaldara.pusherAuthUrl", PusherVariable.AUTH_END_POINT));
            String token = PrefUtil.getDataUser(App.getAppContext()).getToken();
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/x-www-form-urlencoded");
            headers.put("Accept", "application/json");
            headers.put("Authorization", "Bearer " + token);
            // Only the header names are logged, not their values.
            Log.d(TAG, "PusherManager: " + headers.keySet());
            authorizer.setHeaders(headers);

            PusherOptions options = new PusherOptions()
                    .setCluster(PusherVariable.APP_CLUSTER)
                    .setAuthorizer(authorizer);
            options.setHost(System.getProperty("zaldara.pusherHost", PusherVariable.HOST));
            // Integer.getInteger falls back to PusherVariable.PORT when the property is absent or
            // not an integer, and the one value serves both the plain and TLS ports.
            options.setWsPort(Integer.getInteger("zaldara.pusherPort", PusherVariable.PORT));
            options.setWssPort(Integer.getInteger("zaldara.pusherPort", PusherVariable.PORT));
            // The app's server is reached over TLS; the setting zaldara.pusherEncrypted=false
            // serves the plain WebSocket stand-in on this machine.
            options.setEncrypted(Boolean.parseBoolean(System.getProperty("zaldara.pusherEncrypted", "true")));

            pusher = new Pusher(PusherVariable.APP_KEY, options);

            // ConnectionState.ALL reports every state change to the listener; errors are only
            // logged.
            pusher.connect(new ConnectionEventListener() {
                @Override
                public void onConnectionStateChange(ConnectionStateChange change) {
                    Log.d(TAG, "onConnectionStateChange: State changed to " + change.getCurrentState() + " from " + change.getPreviousState());
                }

                @Override
                public void onError(String message, String code, Exception e) {
                    Log.d(TAG, "onError: There was a problem connecting!");
                }
            }, ConnectionState.ALL);

            // For example, a stored user with id 42 subscribes to service-chat-42. The name has no
            // private- or presence- prefix, so Pusher asks the authorizer nothing for it.
            String channelName = "service-chat-" + PrefUtil.getDataUser(App.getAppContext()).getUser().getId().toString();

            channel = pusher.subscribe(channelName);
        }
    }

    public static PusherManager getInstance() {
        // A manager built with no stored user has a null client. This check therefore rebuilds on
        // each call until a user is stored, then keeps returning that connection.
        if (instance == null || instance.getPusher() == null) {
            instance = new PusherManager();
        }
        return instance;
    }

    public static PusherManager getNewInstance() {
        // Releasing first disconnects the previous client before the new one connects.
        release();
        instance = new PusherManager();
        return instance;
    }

    /**
     * Closes the current connection: on sign-out (the next getInstance() builds the next user's),
     * and before getNewInstance builds a new one.
     */
    public static void release() {
        // The null check on pusher covers a manager built while no user was stored.
        if (instance != null && instance.pusher != null) instance.pusher.disconnect();
        instance = null;
    }

    public Pusher getPusher() {
        return pusher;
    }

    public Channel getChannel() {
        return channel;
    }
}
