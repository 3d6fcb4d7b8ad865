package com.zaldara.ui.adapter;

import android.content.Context;

import com.zaldara.R;
import com.zaldara.model.Task;

import java.util.ArrayList;

/**
 * Rows of the extension-request list: the processing-task row, whose last line shows the taker and
 * the asked-for time with the reason. The list is the presenter's, kept by reference.
 */
public class ExtendTaskAdapter extends ProcessingTaskAdapter {
    public ExtendTaskAdapter(Context context, ArrayList<Task> arrayList) {
        super(context, arrayList);
    }

    @Override
    String info(Task task, String taker) {
        return task.getRequestExtend() == null ? taker : taker + " - " + context.getString(R.string.extend_to)
                + " " + task.getRequestExtend().getExtendTime() + ": " + task.getRequestExtend().getReason();
    }
}
