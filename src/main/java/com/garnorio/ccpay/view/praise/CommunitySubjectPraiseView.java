/*
 * Shows a post's praise count, capped as 999+, and uses the activated state to mark a praise by
 * the user. A click sends one praise request at a time, and PraiseCallback writes the result back
 * into the bound subject and this view.
 */
package com.garnorio.ccpay.view.praise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.request.api.community.PraiseRequest;
import com.garnorio.ccpay.utils.TimeUtils;

/**
 * 帖子的赞: 显示赞的数目, 点击赞或取消赞
 */
public class CommunitySubjectPraiseView extends TextView implements View.OnClickListener {
    private String subjectId;
    CommunitySubject subject;
    boolean requesting;

    public CommunitySubjectPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setPraiseData(int count, String subjectId, boolean praised, CommunitySubject subject) {
        this.subjectId = subjectId;
        this.subject = subject;
        setText(TimeUtils.formatCount(count, 999));
        setActivated(praised);
    }

    @Override
    public void onClick(View v) {
        // The requesting flag blocks repeat clicks until the callback clears it, and nothing is
        // sent without a subject id.
        if (!requesting && subjectId != null) {
            requesting = true;
            new PraiseRequest(getContext(), subjectId, new PraiseCallback(this)).post();
        }
    }
}
