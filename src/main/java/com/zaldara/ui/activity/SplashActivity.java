/*
 * Splash screen that warns when no network is available, then reads a base URL once from the
 * Firebase Realtime Database at baseUrl/hospital and applies it to BuildConfig.BASEURL and
 * RetrofitClient. After that read returns or is cancelled, onGetBaseUrl waits a second and either
 * opens login or asks the presenter to refresh the token. login() and showLoginActivity(), the
 * SplashView callbacks, each start the next screen and finish this one. login() routes by the
 * launching intent's extras: an id and a type open a chat or a task detail, otherwise MainActivity
 * opens.
 */
package com.zaldara.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.network.BuildConfig;
import com.zaldara.network.RetrofitClient;
import com.zaldara.presenter.SplashPresenter;
import com.zaldara.presenter.impl.SplashPresenterImpl;
import com.zaldara.util.NetUtil;
import com.zaldara.util.PrefUtil;

import java.util.Objects;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {
    /**
     * Set to true when the Firebase read either returns or is cancelled.
     */
    private boolean isGotBaseUrl = false;
    private DatabaseReference mDatabase;

    @Override
    public void initializeComponents() {
        // The dialog does not stop the rest of this method: the Firebase read below is still
        // issued, and OK finishes the activity so the delayed routing returns early.
        if (!NetUtil.isNetworkAvailable(this)) {
            new AlertDialog.Builder(this).setTitle("Thông báo!")
                    .setMessage("Vui lo\u0300ng ki\u00ea\u0309m tra la\u0323i k\u00ea\u0301t n\u00f4\u0301i ma\u0323ng cu\u0309a ba\u0323n va\u0300 kh\u01a1\u0309i \u0111\u00f4\u0323ng la\u0323i app!")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            SplashActivity.this.finish();
                        }
                    }).setCancelable(false).create().show();
        }

        // get baseUrl from firebase
        mDatabase = FirebaseDatabase.getInstance().getReference();
        // A single-value listener fires once and is then removed, so later changes to this node do
        // not reach this screen.
        mDatabase.child("baseUrl").child("hospital").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The stored value is turned into text with toString. BuildConfig.BASEURL is
                // written before Retrofit is updated, which keeps the two in step.
                BuildConfig.BASEURL = Objects.requireNonNull(dataSnapshot.getValue()).toString();

                // Update baseUrl environment
                RetrofitClient.updateBaseUrl(BuildConfig.BASEURL);
                isGotBaseUrl = true;
                onGetBaseUrl();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a cancelled read the base URL already configured stays in effect and routing
                // goes on as normal.
                isGotBaseUrl = true;
                onGetBaseUrl();
            }
        });
    }

    private void onGetBaseUrl() {
        // Waits 1000 ms on the current thread's looper before choosing the next screen; once the
        // user has left the splash screen (Back, or OK on the no-network dialog) it opens nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                // No stored user sends the app to login. Otherwise the stored session is checked by
                // refreshing its token, and login() then picks the screen.
                if (PrefUtil.getDataUser(SplashActivity.this) == null)
                    showLoginActivity();
                else getPresenter().reFreshToken();
            }
        }, 1000);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public SplashPresenter createPresenter() {
        // Passes this activity as the view the presenter reports back to.
        return new SplashPresenterImpl(this);
    }

    @Override
    public void login() {
        // Kiểm tra có bundle không (tức có send notification hay không)
        Intent intent = getIntent();
        // Extras that lack either id or type, such as a normal start carrying other extras, fall
        // through to MainActivity.
        if (intent != null && intent.getExtras() != null) {
            Log.d("Splash", "initializeComponents: id " + intent.getExtras().get("id"));
            Log.d("Splash", "initializeComponents: type " + intent.getExtras().get("type"));

            if (intent.getExtras().get("id") != null && intent.getExtras().get("type") != null) {
                // Both extras are cast to String before parsing, so they must arrive as string
                // extras; for example, id "42" with type "5" opens the chat for conversation 42.
                int id = Integer.parseInt((String) intent.getExtras().get("id")); // taskId or conversationId
                int type = Integer.parseInt((String) intent.getExtras().get("type")); // 5 mean chat message

                if (type == 5) {
                    // Go to chat activity
                    Intent chatIntent = ChatActivity.getCallingIntent(this);
                    chatIntent.putExtra("conversationID", id);
                    startActivity(chatIntent);
                    finish();
                } else {
                    // go to task detail activity
                    Intent detailIntent = new Intent(this, TaskDetail2Activity.class);
                    detailIntent.putExtra("taskId", id);
                    startActivity(detailIntent);
                    finish();
                }
            } else {
                startActivity(MainActivity.getCallingIntent(this));
                finish();
            }
        } else {
            startActivity(MainActivity.getCallingIntent(this));
            finish();
        }
    }

    @Override
    public void showLoginActivity() {
        // Move to Login Activity
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        // Finishing takes the splash off the back stack, so Back from login does not return here.
        finish();
    }

    @Override
    public Context gContext() {
        return this;
    }

}
