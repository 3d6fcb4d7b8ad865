package com.zaldara.util;

import android.app.Activity;

/**
 * Opens the dialer with a number.
 */
public class PhoneCall {
    public static void dialPhoneNumber(Activity activity, String phoneNumber) {
        Util.dialPhoneNumber(activity, phoneNumber);
    }
}
