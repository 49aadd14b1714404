/*
 * Click handler for a whole subject row; it opens the same subject detail screen as the content
 * click, with the subject's title and id and the adapter's context.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.utils.navigation.CommunityNavigator;

class SubjectItemClickListener implements View.OnClickListener {
	final SubjectListAdapter owner;
	final CommunitySubject subject;

	SubjectItemClickListener(SubjectListAdapter owner, CommunitySubject subject) {
		this.owner = owner;
		this.subject = subject;
	}

	@Override
	public void onClick(View v) {
		CommunityNavigator.openSubjectDetail(owner.mContext, subject.title,
				subject.subjectId);
	}
}
