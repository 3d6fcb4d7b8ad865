/*
 * Shows the user's conversations in a list with pull-to-refresh and endless scrolling, and reacts
 * to realtime events. A Pusher channel listener passes each "service-new-message" payload to a
 * Handler. When the user is not on the chat screen or the messages page and the app is visible,
 * the Handler posts a local notification that opens ChatActivity for that conversation. While the
 * fragment has a context, it then asks the presenter to update the list and the unread count. The
 * presenter reports back through the ConversationView callbacks. The listener is bound in
 * initializeComponents, moved in onResume when PusherManager's channel changes, and unbound in
 * onDestroyView.
 */
package com.zaldara.ui.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.SubscriptionEventListener;
import com.zaldara.R;
import com.zaldara.base.BaseFragment;
import com.zaldara.eventbus.ReadMessageEvent;
import com.zaldara.manager.App;
import com.zaldara.manager.PusherManager;
import com.zaldara.model.Conversation;
import com.zaldara.presenter.ConversationPresenter;
import com.zaldara.presenter.impl.ConversationPresenterImpl;
import com.zaldara.ui.activity.ChatActivity;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.ui.adapter.ConversationAdapter;
import com.zaldara.ui.adapter.MainPagerAdapter;
import com.zaldara.ui.adapter.EndlessRecyclerViewScrollListener;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.RecyclerViewEmptySupport;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationFragment extends BaseFragment<ConversationPresenter> implements ConversationView, View.OnClickListener, ConversationAdapter.OnMesengerClick, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "Conversation";
    /**
     * Shared instance that newInstance creates on its first call and returns on every later call.
     */
    public static ConversationFragment conversationFragment;
    @BindView(R.id.rscv_mes)
    RecyclerViewEmptySupport rscvMes;
    @BindView(R.id.empty_state)
    LinearLayout empty;
    @BindView(R.id.sw_phonebook)
    SwipeRefreshLayout swPhonebook;

    /**
     * Lazily creates one fragment and then keeps returning that same object, so every caller
     * shares its fields and presenter.
     */
    public static ConversationFragment newInstance() {
        if (conversationFragment == null) {
            conversationFragment = new ConversationFragment();
        }
        return conversationFragment;
    }

    /**
     * Set by ButterKnife.bind in initializeComponents and released in onDestroyView.
     */
    Unbinder unbinder;
    ConversationAdapter adapter;
    /**
     * Current user's id as text, read from stored user data when the view is set up.
     */
    String id;
    private EndlessRecyclerViewScrollListener scrollListener;

    @SuppressLint("HandlerLeak")
    @Override
    public void initializeComponents(View v) {
        // Binding must come first, because every step below uses the @BindView fields.
        unbinder = ButterKnife.bind(this, v);
        id = PrefUtil.getDataUser(getContext()).getUser().getId().toString();

        // The adapter is given the presenter's list; later changes appear only when the presenter
        // callbacks below call notifyDataSetChanged.
        adapter = new ConversationAdapter(getContext(), getPresenter().getListConversation());
        adapter.setOnMesengerClick(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rscvMes.setLayoutManager(linearLayoutManager);
        rscvMes.setNestedScrollingEnabled(true);
        rscvMes.setAdapter(adapter);
        rscvMes.setEmptyView(empty);
        rscvMes.setFocusable(false);

        // A pull gesture goes to onRefresh, which resets paging and then reloads from the
        // presenter.
        swPhonebook.setOnRefreshListener(this);

        // When the listener decides the user is near the end, the presenter loads the next page;
        // page, count and view are not passed on, since loadmore takes no arguments.
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getPresenter().loadmore();
            }
        };
        rscvMes.addOnScrollListener(scrollListener);
        // A no-argument Handler uses the Looper of the thread building the view, which is the UI
        // thread. Work posted from the Pusher callback therefore runs there and may touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // After the fragment is detached getContext is null, and the event is dropped
                // entirely, including the list update below.
                if (getContext() != null) {
                    // getRunningTasks(1) returns only the top task; its top activity tells whether
                    // the chat screen is currently in front.
                    List<ActivityManager.RunningTaskInfo> taskInfo = ((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
                    Log.d("topActivity", "CURRENT Activity ::"
                            + taskInfo.get(0).topActivity.getClassName());
                    ComponentName componentInfo = taskInfo.get(0).topActivity;
                    // All three must hold to notify: the top activity is not ChatActivity,
                    // MainActivity's pager is not on MESSAGES, and App.isActivityVisible is true.
                    // For example, a user on the messages tab gets no notification, but the list
                    // still updates below.
                    if (!componentInfo.getClassName().equals(ChatActivity.class.getName()) && ((MainActivity) getActivity()).getmContent().getCurrentItem() != MainPagerAdapter.MESSAGES && App.isActivityVisible()) {
                        // obj holds this event's payload, as the Pusher listener sent it.
                        com.zaldara.model.Message message = new Gson().fromJson((String) msg.obj, com.zaldara.model.Message.class);
                        Log.d(TAG, "handleMessage: " + message);
                        Log.d(TAG, "handleMessage: " + componentInfo.getClassName());

                        // The notification tap opens ChatActivity on the conversation named in the
                        // payload, using the same extra key as onclick.
                        Intent intent = ChatActivity.getCallingIntent(getContext());
                        intent.putExtra("conversationID", message.getConversationId());
                        // Request code 0 with FLAG_ONE_SHOT, so this pending intent can be sent
                        // once; FLAG_UPDATE_CURRENT puts this message's conversation in it.
                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                getContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                        // The same channel id is used by the builder and by the channel created on
                        // Oreo and later, so the notification lands in that channel.
                        String channelId = getString(R.string.default_notification_channel_id);
                        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                        // The notification is built once the logo bitmap arrives, or without it
                        // if the load fails.
                        Glide.with(getContext())
                                .asBitmap()
                                .load("https://app-host.example/frontend3/assets/img/logo.png")
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // Title, text from the message content, default sound, the
                                        // loaded bitmap as large icon, and auto-cancel so the
                                        // notification disappears once tapped.
                                        NotificationCompat.Builder notificationBuilder =
                                                new NotificationCompat.Builder(getContext(), channelId)
                                                        .setSmallIcon(R.drawable.ic_notification)
                                                        .setColor(getResources().getColor(R.color.colorPrimary))
                                                        .setContentTitle("Bạn có tin nhắn mới")
                                                        .setContentText(message.getContent())
                                                        .setAutoCancel(true)
                                                        .setSound(defaultSoundUri)
                                                        .setLargeIcon(resource)
                                                        .setContentIntent(pendingIntent);

                                        NotificationManager notificationManager =
                                                (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                        // Since android Oreo notification channel is needed.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            NotificationChannel channel = new NotificationChannel(channelId,
                                                    "Channel human readable title",
                                                    NotificationManager.IMPORTANCE_DEFAULT);
                                            notificationManager.createNotificationChannel(channel);
                                        }

                                        // Fixed id 0, so a new message notification replaces the
                                        // previous one instead of stacking.
                                        notificationManager.notify(0, notificationBuilder.build());
                                    }

                                    @Override
                                    public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                                        // Builds the same notification with a null bitmap, so it
                                        // is still posted without a large icon.
                                        onResourceReady(null, null);
                                    }
                                });

                    }
                    // Runs after every event that reaches a live context, whether or not a
                    // notification was shown, so the list and the badge stay current.
                    getPresenter().update();
                    getPresenter().getConversationUnread();
                }
            }
        };
        setupPusher();
    }

    /**
     * The listener only passes the payload to the handler; all work happens in handleMessage. It
     * is bound while the view exists.
     */
    private void setupPusher() {
        (channel = PusherManager.getInstance().getChannel()).bind("service-new-message", listener = new SubscriptionEventListener() {
            @Override
            public void onEvent(String channel, String event, final String data) {
                Log.d(TAG, "onEvent: Received event with data: " + data);
                // obtainMessage takes a pooled Message already targeted at this handler, so
                // sendMessage delivers it to handleMessage.
                Message msgHadler = handler.obtainMessage();
                // Each message carries its own payload to handleMessage.
                msgHadler.obj = data;
                handler.sendMessage(msgHadler);
            }
        });
    }


    /**
     * setupPusher sets channel and listener together; they are the exact pair later passed to
     * unbind.
     */
    private Handler handler;
    private Channel channel;
    private SubscriptionEventListener listener;

    @Override
    public ConversationPresenter createPresenter() {
        // The presenter receives this fragment as its view for the callbacks below.
        return new ConversationPresenterImpl(this);
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_conversation;
    }


    @Override
    public void onGetListConversation() {
        // Stops the pull-to-refresh spinner, then redraws from the presenter's list.
        swPhonebook.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setConversationUnread(Integer unread) {
        ((MainActivity) getActivity()).setNumberMessageUnread(unread);
    }

    /**
     * Leaves the list and the refresh indicator as they are.
     */
    @Override
    public void onGetDataFail() {

    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public Context gContext() {
        // Returns null while the fragment is not attached to a context.
        return getContext();
    }

    @Override
    public void onclick(Conversation conversation) {
        // Opens the tapped conversation; the result comes back under REQUEST_CODE_CHAT, but
        // onActivityResult only hands it to the superclass.
        Intent intent = ChatActivity.getCallingIntent(getActivity());
        intent.putExtra("conversationID", conversation.getInfo().getId());
        startActivityForResult(intent, REQUEST_CODE_CHAT);
    }

    /**
     * Request code used when starting ChatActivity from a list tap.
     */
    private static final int REQUEST_CODE_CHAT = 555;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the front builds a new realtime connection (PusherManager.getNewInstance)
        // and closes the old one, so the listener moves to the new channel.
        if (channel != PusherManager.getInstance().getChannel()) {
            channel.unbind("service-new-message", listener);
            setupPusher();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view binds its own listener.
        channel.unbind("service-new-message", listener);
        // Releases the ButterKnife binding, which sets rscvMes, empty and swPhonebook to null.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Paging state is reset before reloading, so endless scrolling counts pages again from the
        // refreshed list.
        scrollListener.resetState();
        getPresenter().refresh();
    }


    /**
     * Forwards a search key to the presenter. A null key, or no presenter yet, does nothing.
     */
    public void searchListConversation(String key) {
        if (key != null & getPresenter() != null) {
            getPresenter().refreshConversation(key);
        }

    }

    /**
     * Sticky, so a ReadMessageEvent posted before registration is still delivered when onAttach
     * registers; it is handled on the main thread and refreshes the list and unread count.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ReadMessageEvent readMessageEvent) {
        Log.d(TAG, "onEvent: ");
        getPresenter().update();
        getPresenter().getConversationUnread();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // EventBus registration lasts from attach to detach, so read events also arrive while the
        // view is destroyed.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
