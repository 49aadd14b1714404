/*
 * Drives CertifiPresenter.certifi against the stub server and checks what it tells a recording
 * view: an adult for a 1990 ID number, a minor for a birth year ten years back, and the server's
 * own message for a truncated number.
 */
package com.valrovan.official.contract.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valrovan.official.contract.CertificationContract;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.Net;

@RunWith(RobolectricTestRunner.class)
public class CertifiPresenterTest {

    /**
     * Starts the stub server once for the class, before any presenter sends a request.
     */
    @BeforeClass
    public static void server() {
        Net.server();
    }

    /** Records what the presenter tells the certification view. */
    static class View implements CertificationContract.View {
        String realName;
        /**
         * A Boolean rather than a boolean, so null means the presenter has not answered yet.
         */
        Boolean adult;
        String error;

        @Override
        public void certifiSucc(String realName, boolean is_adult) {
            this.realName = realName;
            this.adult = is_adult;
        }

        @Override
        public void showError(String message) {
            error = message;
        }
    }

    private View certifi(String idNum) {
        View view = new View();
        new CertifiPresenter(RuntimeEnvironment.getApplication(), view).certifi("张三", "13800138000", idNum, "1");
        // The presenter answers asynchronously; this pumps the main looper until either callback
        // has fired.
        Net.until(() -> view.adult != null || view.error != null);
        return view;
    }

    @Test
    public void adultIdNumberCertifiesAnAdult() {
        View view = certifi("11010119900307123X");
        assertEquals("张三", view.realName);
        assertEquals(true, view.adult);
    }

    @Test
    public void minorIdNumberCertifiesAMinor() {
        // Birth year is the current year minus 10, so the number reads 110101, that year, then
        // 03071234: 6 + 4 + 8 = 18 digits for a ten-year-old.
        assertEquals(false, certifi("110101" + (java.time.LocalDate.now().getYear() - 10) + "03071234").adult);
    }

    @Test
    public void malformedIdNumberShowsTheServersMessage() {
        // Only 10 digits, so the server is expected to reject it and the view gets its message and
        // no result.
        View view = certifi("1101011990");
        assertNull(view.adult);
        assertEquals("证件号码格式不正确", view.error);
    }
}
