package com.daltevex.connectedinvestors.dialogs.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The conversation list of fragment_messages.
 */
public class MessageListRecyclerView extends RecyclerView {

    public MessageListRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MessageListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
