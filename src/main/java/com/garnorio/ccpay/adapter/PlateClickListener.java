/*
 * Click handler bound to one subject. Using the owning adapter's context, it opens the detail
 * screen of the subject's plate through CommunityNavigator, passing the plate name and id.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.utils.navigation.CommunityNavigator;

class PlateClickListener implements View.OnClickListener {
	final SubjectListAdapter owner;
	final CommunitySubject subject;

	PlateClickListener(SubjectListAdapter owner, CommunitySubject subject) {
		this.owner = owner;
		this.subject = subject;
	}

	@Override
	public void onClick(View v) {
		CommunityNavigator.openPlateDetail(owner.mContext,
				subject.plate.plateName, subject.plate.plateId);
	}

}
