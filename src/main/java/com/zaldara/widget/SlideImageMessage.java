package com.zaldara.widget;

import android.content.Context;
import android.content.Intent;

/**
 * Full-screen images of a task or a message; same extras as SlideImage ("arrimg", "position").
 */
public class SlideImageMessage extends SlideImage {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SlideImageMessage.class);
    }
}
