/*
 * Lists the user's messages from Url.messageList through ListFra. It gives only the title, the
 * endpoint and a MessageAdapter over listBeans, and handles no item taps.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.slbuser.adapter.MessageAdapter;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.ListFra;

/**
 * 功能描述:我的消息
 */
public class MessageFra extends ListFra {

    @Override
    public String getTitleName() {
        return "我的消息";
    }

    @Override
    protected String url() {
        return Url.messageList;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new MessageAdapter(getContext(), listBeans);
    }
}
