/*
 * Pusher connection settings and the channel and event names. PusherManager uses APP_KEY and
 * APP_CLUSTER directly, and uses HOST, PORT and AUTH_END_POINT as defaults that system properties
 * can override.
 */
package com.zaldara.manager;

public interface PusherVariable {
    int APP_ID = 123;
    String APP_KEY = "YOUR_PUSHER_APP_KEY";
    String APP_CLUSTER = "mt1";
    String APP_SECRET = "YOUR_PUSHER_APP_SECRET";
    String HOST = "203.0.113.10";
    int PORT = 8080;
    String AUTH_END_POINT = "https://service-host.example/api/v1/chat/presence-auth";

    String ONLINE_PRESENCE_CHANNEL = "presence-service-online-status";
    String READ_CONVERSATION_PRESENCE = "presence-service-read-conversation-";

    String EVENT_ONLINE_STATUS = "service-new-status";

    String EVENT_CHAT = "service-new-message";
}
