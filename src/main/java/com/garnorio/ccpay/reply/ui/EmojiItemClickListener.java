/*
 * Passes the tapped emoji to the fragment's reply callback, if set, by looking up the position in
 * owner.emojis.
 */
package com.garnorio.ccpay.reply.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击表情, 通知表情选择回调
 */
class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final EmojiGridFragment owner;

    EmojiItemClickListener(EmojiGridFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.replyCallback != null) {
            // The grid's position indexes emojis directly, so the adapter must keep the same order
            // as that list.
            owner.replyCallback.onEmojiSelected(owner.emojis.get(position));
        }
    }
}
