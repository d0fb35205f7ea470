package com.daltevex.connectedinvestors.dialogs.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;

/**
 * One message row, incoming or outgoing: the text, its time and the date header above it.
 */
public class MessageListViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;
    public TextView timeTextView;
    public TextView dateTextView;

    public MessageListViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.text);
        timeTextView = itemView.findViewById(R.id.time);
        dateTextView = itemView.findViewById(R.id.date);
    }
}
