/*
 * Sends a real-name verification request through UserManager and passes the result to the view.
 * certifi forwards its four inputs together with a callback. On success the callback hands the
 * real name and adult flag to certifiSucc, and on failure it passes the exception message to
 * showError. The context and view given to the constructor are kept for the presenter's whole
 * lifetime.
 */
package com.valrovan.official.contract.impl;

import android.content.Context;

import com.valrovan.official.contract.CertificationContract;
import com.valrovan.official.dto.CertificationResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.rx.IResponse;

public class CertifiPresenter implements CertificationContract.Presenter {

    private Context mContext;
    private UserManager mUserManager;
    private CertificationContract.View mCertifiView;

    public CertifiPresenter(Context context ,CertificationContract.View certifiView){
        mContext = context;
        mCertifiView = certifiView;
        mUserManager = UserManager.getInstance(context);
    }

    @Override
    public void certifi(String realname, String mobileNum, String idNum, String type) {
        mUserManager.certificate(mContext, realname, mobileNum, idNum, type, new IResponse<CertificationResponse>() {
            @Override
            public void onStart() {
                // 开始网络请求回调
            }

            @Override
            public void onComplete(CertificationResponse res) {
                // 请求成功回调
                mCertifiView.certifiSucc(res.data.getReal_name(),res.data.getIs_adult()!=0);
            }

            @Override
            public void onError(ValroVanException e) {
                mCertifiView.showError(e.getMessage());
            }
        });
    }
}
