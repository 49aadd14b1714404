/*
 * Click handler for a subject's content area. Using the owning adapter's context, it opens the
 * subject detail screen through CommunityNavigator with the subject's title and id.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.utils.navigation.CommunityNavigator;

class SubjectContentClickListener implements View.OnClickListener {
	final SubjectListAdapter owner;
	final CommunitySubject subject;

	SubjectContentClickListener(SubjectListAdapter owner, CommunitySubject subject) {
		this.owner = owner;
		this.subject = subject;
	}

	@Override
	public void onClick(View v) {
		CommunityNavigator.openSubjectDetail(owner.mContext,
				subject.title, subject.subjectId);
	}
}
