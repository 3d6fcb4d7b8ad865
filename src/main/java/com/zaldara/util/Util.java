/*
 * Holds one shared loading dialog in a lazily created singleton, plus static helpers for message
 * dialogs, dialing and text without accents. showLogin signs out on the device: it clears the
 * stored user, releases PusherManager and starts LoginActivity with FLAG_ACTIVITY_CLEAR_TASK.
 */
package com.zaldara.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;

import com.zaldara.R;
import com.zaldara.manager.PusherManager;
import com.zaldara.ui.activity.LoginActivity;

import java.text.Normalizer;

/**
 * The loading overlay, message dialogs, the way back to sign-in, and small text helpers.
 */
public class Util {
    private static Util ins;
    private Dialog loading;

    public interface OnButtonClickListener {
        void onOK();
    }

    public static Util getIns() {
        if (ins == null) ins = new Util();
        return ins;
    }

    public void showLoadding(Context context) {
        // Any dialog already shown is dismissed first, so at most one overlay exists and it
        // belongs to the latest context.
        hideLoadding();
        // A finishing activity cannot show a window; returning here leaves loading null, so a
        // later hideLoadding does nothing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        loading = new AlertDialog.Builder(context).setView(new ProgressBar(context)).setCancelable(false).create();
        loading.show();
    }

    public void hideLoadding() {
        if (loading != null && loading.isShowing()) {
            try {
                // dismiss can throw once the owning activity has gone; the reference is dropped
                // either way.
                loading.dismiss();
            } catch (RuntimeException ignored) {
                // the screen that owned it is already gone
            }
        }
        loading = null;
    }

    public static void showLogin(Context context) {
        // Saving null removes the stored user, so getDataUser returns null from then on.
        PrefUtil.saveDataUser(null, context);
        PusherManager.release();
        context.startActivity(LoginActivity.getCallingIntent(context)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void showMessenger(String message, Context context) {
        showMessenger(message, context, null);
    }

    public static void showMessenger(String message, Context context, final OnButtonClickListener listener) {
        // The dialog cannot be cancelled, so it closes only through OK, which is also the only
        // place listener.onOK runs.
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) listener.onOK();
                }).show();
    }

    public static void dialPhoneNumber(Context context, String phoneNumber) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * Drops accents (and maps đ to d) so that searches ignore them.
     */
    public static String unAccent(String s) {
        // NFD splits an accented letter into its base letter plus combining marks, which \p{M}
        // removes, so "é" becomes "e". đ does not decompose, so it is mapped by hand.
        String normalized = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return normalized.replace('đ', 'd').replace('Đ', 'D');
    }
}
