/*
 * Stand-in for Firebase Instance ID: answers a push token generated once for this install. While the
 * setting zaldara.instanceIdError is set, the lookup fails with that message instead, as the real one
 * does without network or Play services (e.g. SERVICE_NOT_AVAILABLE).
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        String error = System.getProperty("zaldara.instanceIdError");
        if (error != null) return Tasks.forException(new java.io.IOException(error));
        return Tasks.forResult(() -> token);
    }
}
