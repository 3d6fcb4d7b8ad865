/*
 * Ties the Pusher online-status presence subscription to a lifecycle. On start, if a user is
 * stored, it builds a fresh connection through PusherManager and subscribes to the presence
 * channel. On stop it unsubscribes that channel. Both callbacks go through the PusherManager
 * singleton, so stop reaches the connection that start made, and the channel listener only logs.
 */
package com.zaldara.manager;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.util.Log;

import com.pusher.client.Pusher;
import com.pusher.client.channel.PresenceChannelEventListener;
import com.pusher.client.channel.User;
import com.zaldara.util.PrefUtil;

import java.util.Set;

public class ApplicationObserver implements LifecycleObserver {

    private final String TAG="ApplicationObserver";

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onForeground() {
        Log.d(TAG, "onForeground: ");
        // With no stored user, PusherManager leaves its client null, so skipping here keeps
        // subscribePresence from being called on null.
        if (PrefUtil.getDataUser(App.getAppContext()) != null){
            // getNewInstance disconnects any earlier client first, so each start subscribes on a
            // new connection that carries the current user's token.
            Pusher pusher = PusherManager.getNewInstance().getPusher();
            // The channel name and the bound event name repeat
            // PusherVariable.ONLINE_PRESENCE_CHANNEL and EVENT_ONLINE_STATUS as literals, so a
            // rename must change both places. Presence channels need authorization, and a refusal
            // arrives at onAuthenticationFailure.
            pusher.subscribePresence("presence-service-online-status", new PresenceChannelEventListener() {
                @Override
                public void onUsersInformationReceived(String channel, Set<User> users) {
                    Log.d(TAG, "onUsersInformationReceived: ");
                }

                @Override
                public void userSubscribed(String channel, User user) {
                    Log.d(TAG, "userSubscribed: ");
                }

                @Override
                public void userUnsubscribed(String channel, User user) {
                    Log.d(TAG, "userUnsubscribed: ");
                }

                @Override
                public void onAuthenticationFailure(String message, Exception e) {
                    Log.d(TAG, "onAuthenticationFailure: " + message);
                    Log.d(TAG, "onAuthenticationFailure: " + e);
                }

                @Override
                public void onSubscriptionSucceeded(String channel) {
                    Log.d(TAG, "onSubscriptionSucceeded: ");
                }

                @Override
                public void onEvent(String channel, String event, String data) {
                    Log.d(TAG, "onEvent: ");
                }
            }, "service-new-status");
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onBackground() {
        // getInstance builds a manager when none exists or its client is null. With no stored user
        // that client stays null, so nothing is unsubscribed.
        if (PusherManager.getInstance().getPusher() != null) {
            Log.d(TAG, "onBackground: ");
            PusherManager.getInstance().getPusher().unsubscribe("presence-service-online-status");
        }
    }
}
