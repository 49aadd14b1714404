/*
 * Inflates its own search layout. A button click hides the keyboard and hands the trimmed input
 * text to the listener.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garnorio.ccpay.utils.KeyboardUtils;
import com.garnorio.pay.sdk.community.R;

/**
 * 搜索框: 输入文字后点击搜索
 */
public class CustomSearchLayout extends LinearLayout implements View.OnClickListener {

    public interface SearchListener {
        void onSearch(String query, boolean isKeyWord);
    }

    private EditText input;
    private SearchListener searchListener;

    public CustomSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this layout makes the inflated views its children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.lion_layout_custom_search, this, true);
        input = findViewById(R.id.lion_layout_custom_search_input);
        findViewById(R.id.lion_layout_custom_search_button).setOnClickListener(this);
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput(getContext(), input);
        if (searchListener != null) {
            // The keyword flag is always true here, and an empty input is passed on as an empty
            // string.
            searchListener.onSearch(input.getText().toString().trim(), true);
        }
    }
}
