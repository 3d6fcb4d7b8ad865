/*
 * Drives a chat screen: it loads the conversation header, pages older messages into one shared
 * list, sends text and image messages as multipart uploads, and deletes messages or message
 * images. The constructor loads only the conversation; message pages come through loadmore, which
 * calls callAPIGetListMessage while isLoadmore is set and otherwise reports onGetDataFail. Each
 * page is reversed, given date separator messages where the day changes, and inserted at the front
 * of the list the view reads through getListMessage. The id of a page's last item, as received, is
 * the cursor for the next request. refresh clears the list and cursor and reloads only the
 * conversation.
 */
package com.zaldara.presenter.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Conversation;
import com.zaldara.model.Message;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ChatPresenter;
import com.zaldara.ui.activity.ChatView;
import com.zaldara.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatPresenterImpl extends BasePresenterImpl<ChatView> implements ChatPresenter {

    private static final String TAG = "Chat";
    /**
     * Conversation used by refresh and loadmore; the API methods take their own id argument.
     */
    private int conversationId;
    private ArrayList<Message> arrayList = new ArrayList<>();
    private int limit = 20;
    /**
     * Paging cursor sent with each message request; 0 asks for the first page.
     */
    private int lastId = 0;
    private boolean isLoadmore = true;


    /**
     * formatFrom parses createdAt text, and formatTo keeps only day, month and year, so two
     * messages from the same day format to equal strings.
     */
    private final SimpleDateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
    private final SimpleDateFormat formatTo = new SimpleDateFormat("dd/MM/yyyy");

    public ChatPresenterImpl(ChatView view, int conversationId) {
        super(view);
        this.conversationId = conversationId;
        callAPIGetConversation(conversationId);
    }

    @Override
    public void callAPIGetConversation(int id) {
        NetworkModule.getService().getConversation(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<Conversation>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: " + e);
                getView().onGetDataFail();
            }

            @Override
            public void onNext(Response<Conversation> conversation) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onNext: " + conversation.getStatus());

                if (conversation.getStatus() == 0) {
                    if (conversation.getMessage().equals("token_expired") || conversation.getMessage().equals("token_invalid")) {
                        Util.showLogin( getView().gContext());
                    }
                }

                if (conversation.getStatus() == 1) {
                    getView().onGetConversation(conversation.getData());
                }
            }
        });
    }

    @Override
    public void callAPIGetListMessage(int id) {

        // Shown here and hidden in both callbacks below.
        Util.getIns().showLoadding(getView().gContext());

        NetworkModule.getService().getListMessage(id, limit, lastId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<List<Message>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: " + e);
                getView().onGetDataFail();
            }

            @Override
            public void onNext(Response<List<Message>> listResponse) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onNext: " + listResponse.getStatus());

                if (listResponse.getStatus() == 0) {
                    if (listResponse.getMessage().equals("token_expired") || listResponse.getMessage().equals("token_invalid")) {
                        Util.showLogin( getView().gContext());
                    }
                }

                if (listResponse.getStatus() == 1) {

                    if (listResponse.getData().size() > 0) {
                        // Read before the reverse, so the cursor is the id of the final message in
                        // the order the server sent them.
                        lastId = listResponse.getData().get(listResponse.getData().size() - 1).getId();
                    }

                    // Example: with limit 20, a reply of 12 messages sets isLoadmore false, after
                    // which loadmore calls onGetDataFail instead of requesting.
                    if (listResponse.getData().size() < limit) {
                        isLoadmore = false;
                    }

                    // The reverse below also reorders the response's own list.
                    List<Message> page = listResponse.getData();

                    Collections.reverse(page);

                    ArrayList<Message> pageWithSeparators = new ArrayList<>();
                    // The first message of a page gets no separator before it, so none is placed
                    // at the start of a page or between this page and the messages already held.
                    if (!page.isEmpty()) {
                        pageWithSeparators.add(page.get(0));
                    }

                    // Insert a date separator message wherever the day changes
                    for (int i = 1; i < page.size(); i++) {
                        try {
                            // When message i formats to a different day than message i - 1, a
                            // separator holding message i's date goes in just before it.
                            String date = formatTo.format(formatFrom.parse(page.get(i).getCreatedAt()));
                            String previousDate = formatTo.format(formatFrom.parse(page.get(i - 1).getCreatedAt()));

                            if (date.equals(previousDate)) {
                                pageWithSeparators.add(page.get(i));
                            } else {


                                // Separator entry: type 3, the date text as content, a random uiId
                                // and the view's current user as sender; it is never sent to the
                                // server.
                                Message msg = new Message();
                                msg.setType(3);
                                msg.setContent(date);
                                msg.setUiId(UUID.randomUUID().toString());
                                msg.setUserFrom(getView().getUserFrom());
                                pageWithSeparators.add(msg);
                                pageWithSeparators.add(page.get(i));
                            }
                        } catch (ParseException e) {
                            // A message whose timestamp, or whose predecessor's, does not parse is
                            // left out of pageWithSeparators.
                            e.printStackTrace();
                        }
                    }

                    // Inserted at index 0, so the older page sits above the messages already held.
                    arrayList.addAll(0, pageWithSeparators);

                    // The count passed is the number of messages the server returned, without the
                    // separators.
                    getView().onGetListMessage(listResponse.getData().size());
                }
            }
        });
    }

    @Override
    public void sendMessage(int id, String content, String image, ArrayList<String> listImg, String uiId) {

        // Each text field goes as its own text/plain part.
        RequestBody contentPart = RequestBody.create(MediaType.parse("text/plain"), content);
        RequestBody idPart = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(id));
        RequestBody uiIdPart = RequestBody.create(MediaType.parse("text/plain"), uiId);

        // Stays null when image is null or empty, so no single image part is built.
        MultipartBody.Part partImage = null;
        if (image != null && !image.isEmpty()) {
            File file = new File(image);
            // saveBitmapToFile shrinks and overwrites the file in place, and returns the file as it
            // was when it cannot be decoded or rewritten.
            File mFile = saveBitmapToFile(file);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), mFile);
            partImage = MultipartBody.Part.createFormData("image", mFile.getName(), requestFile);
        }

        ArrayList<MultipartBody.Part> imageParts = new ArrayList<>();
        // Each path is shrunk in place and sent under the images[] field name; a null or empty
        // list adds no parts.
        if (listImg!=null && listImg.size() > 0) {
            for (String path : listImg) {
                File mFile = new File(path);
                File resized = saveBitmapToFile(mFile);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), resized);
                imageParts.add(MultipartBody.Part.createFormData("images[]", resized.getName(), requestFile));
            }
        }

        NetworkModule.getService().sendMessage(idPart, contentPart, partImage, imageParts, uiIdPart).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<Message>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onError: " + e);
                // A transport failure only shows a fixed error toast; the view is not called.
                Toast.makeText(getView().gContext(), "Có lỗi xảy ra, vui lòng thử lại!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<Message> data) {
                if (data.getStatus() == 0) {
                    if (data.getMessage().equals("token_expired") || data.getMessage().equals("token_invalid")) {
                        Util.showLogin( getView().gContext());
                    }
                }
                // Any status other than 1 shows the server message, including after a token
                // redirect to login.
                if (data.getStatus() == 1) {
                    getView().onSuccess(data.getData());
                } else {
                    Toast.makeText(getView().gContext(), data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void deleteMessage(int idMessage, final int pos) {
        NetworkModule.getService().deleteMessage(idMessage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: " + e);
                getView().onGetDataFail();
            }

            @Override
            public void onNext(Response<String> data) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onNext: " + data.getStatus());

                // pos is returned unchanged so the view removes the row it asked about; any other
                // status is ignored.
                if (data.getStatus() == 1) {
                    getView().onDeletedMessage(pos);
                }
            }
        });
    }

    @Override
    public void deleteMessageImage(int idMessageImg, final int pos) {
        NetworkModule.getService().deleteMessageImage(idMessageImg).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: " + e);
                getView().onGetDataFail();
            }

            @Override
            public void onNext(Response<String> data) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onNext: " + data.getStatus());

                // Same flow as deleteMessage, but the view is told through onDeletedMessageImage.
                if (data.getStatus() == 1) {
                    getView().onDeletedMessageImage(pos);
                }
            }
        });
    }

    @Override
    public ArrayList<Message> getListMessage() {
        return arrayList;
    }

    @Override
    public void refresh() {
        // Resets paging state; no message page is requested here, only the conversation.
        arrayList.clear();
        lastId = 0;
        isLoadmore = true;
        callAPIGetConversation(conversationId);
    }

    @Override
    public void loadmore() {
        Log.d(TAG, "loadmore: ");
        if (isLoadmore) {
            callAPIGetListMessage(conversationId);
        } else {
            // When paging has ended, the view gets onGetDataFail, the same call used for network
            // errors.
            getView().onGetDataFail();
        }
    }

    /**
     * Reads the image bounds only, picks a power-of-two sample size, then decodes and rewrites the
     * same file as a quality 100 JPEG. A file that does not decode, or any exception, returns the
     * file unchanged.
     */
    public File saveBitmapToFile(File file){
        try {

            // BitmapFactory options to downsize the image
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            // factor of downsizing the image

            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            // The new size we want to scale to
            final int REQUIRED_SIZE=75;

            // Find the correct scale value. It should be the power of 2.
            int scale=1;
            // Example: for bounds of 1000 by 800, scale goes 2, 4, 8 and stops because 1000/8/2 is
            // 62, below 75, so the decode is about 125 by 100.
            while(o.outWidth/scale/2>=REQUIRED_SIZE && o.outHeight/scale/2>=REQUIRED_SIZE) {
                scale*=2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize=scale;
            inputStream = new FileInputStream(file);

            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();
            // A stream that does not decode leaves the file untouched.
            if (selectedBitmap == null) return file;

            // here i override the original image file
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);

            // The file is overwritten with JPEG bytes whatever its format was and keeps its old
            // name, which sendMessage then uses as the part filename.
            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100 , outputStream);
            outputStream.close();

            return file;
        } catch (Exception e) {
            return file;
        }
    }
}
