/*
 * Pairs the real-name verification view with its presenter, which submits details and reports the
 * name and adult status.
 */
package com.valrovan.official.contract;

public interface CertificationContract {
    interface View extends IBaseView{
        void certifiSucc(String realName, boolean is_adult);
    }

    interface Presenter extends IBasePresenter{
        /**
         * 实名认证
         */
        void certifi(String realname,String mobileNum,String idNum,String type);
    }
}
