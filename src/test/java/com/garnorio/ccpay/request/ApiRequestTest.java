/*
 * Exercises the request layer against a stub server started once for the class. It covers a signed
 * request returning a ResultPair, the token built from sorted parameters, and a server error
 * reaching onFailure. It also checks that code 1010 logs out and finishes open SDK screens, that a
 * ListApiRequest merges two APIs into one post, and that a file upload reports progress. Answer
 * records what each request hands its callback, and tests wait on its finished flag before
 * asserting.
 */
package com.garnorio.ccpay.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.garnorio.ccpay.app.HelpActivity;
import com.garnorio.ccpay.request.api.HelpRequest;
import com.garnorio.ccpay.request.api.LoginRequest;
import com.garnorio.ccpay.request.api.SendSmsRequest;
import com.garnorio.ccpay.request.api.SystemMsgRequest;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.SignUtil;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import stub.CcpayBase;
import stub.Net;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /** What one request got back: the success result, or the failure code and message. */
    static class Answer extends HttpCallback {
        Object result;
        Integer code;
        String msg;
        /**
         * Set by onFinish; the tests wait on it for both success and failure before reading
         * result, or code and msg.
         */
        boolean finished;

        @Override
        public void onSuccess(Object result) {
            this.result = result;
        }

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    @BeforeClass
    public static void server() {
        Net.server();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void signedRequestComesBackAsResultPair() {
        Answer answer = new Answer();
        new HelpRequest(context(), answer).send();
        Net.until(() -> answer.finished);
        ResultPair pair = (ResultPair) answer.result;
        // first carries the status 200 and second the help list, which holds three entries here.
        assertEquals(200, pair.first);
        assertEquals(3, ((List<?>) pair.second).size());
    }

    @Test
    public void tokenSignsSortedNonEmptyParamsThenApiNameAndSecret() throws Exception {
        // An empty password and a null callback are enough because only buildParams is called and
        // nothing is sent.
        LoginRequest request = new LoginRequest(context(), "player", "", null);
        // The request's fields sit under a key named after its API.
        JSONObject data = request.buildParams().getJSONObject("v3.user.login");
        assertEquals("ccpay10001", data.getString("apiKey"));
        assertEquals("1001", data.getString("channelId"));
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            sorted.put(key, data.getString(key));
        }
        // The token is removed before rebuilding the signing string, since it is the value being
        // checked.
        sorted.remove("token");
        StringBuilder signed = new StringBuilder();
        for (String key : sorted.keySet()) {
            // Keys come out of the TreeMap in sorted order and empty values are skipped, so the
            // empty password adds no password= part, as the next assertion checks.
            if (!sorted.get(key).isEmpty()) {
                signed.append(key).append('=').append(sorted.get(key)).append('&');
            }
        }
        assertTrue(signed.indexOf("password=") < 0);
        // The API name and secret follow the last '&' directly; for example, pairs a=1 and b=2
        // give a=1&b=2&v3.user.login& followed by the secret.
        signed.append("v3.user.login&ccsecret5b8e2d47");
        assertEquals(SignUtil.sign(signed.toString()), data.getString("token"));
        // getToken on the same data must give the token that buildParams put there.
        assertEquals(data.getString("token"), request.getToken(data));
    }

    @Test
    public void serverErrorReachesOnFailureWithItsMessage() {
        Answer answer = new Answer();
        // The nanoTime suffix gives an account the stub server does not know, so the login fails
        // with code 1001.
        new LoginRequest(context(), "nobody" + System.nanoTime(), "secret1", answer).execute();
        Net.until(() -> answer.finished);
        assertEquals(Integer.valueOf(1001), answer.code);
        assertEquals("账号不存在", answer.msg);
    }

    @Test
    public void code1010LogsOutAndFinishesTheSdkScreens() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SDK.getInstance().init(game);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        boolean[] loggedOut = new boolean[1];
        // The listener records the logout, and clearing the token makes the next request carry
        // none.
        ApiClient.getInstance().setLogoutListener(() -> loggedOut[0] = true);
        ApiClient.getInstance().clearToken();

        Answer answer = new Answer();
        // This tokenless request for the current phone is answered with code 1010.
        new SendSmsRequest(game, "v3.user.sendSmsToCurrentPhone", "", answer).send();
        Net.until(() -> answer.finished);
        assertTrue(loggedOut[0]);
        // Besides calling the logout listener, 1010 finishes the HelpActivity that was opened
        // before the request.
        assertTrue(help.isFinishing());
        assertEquals(Integer.valueOf(1010), answer.code);
        assertEquals("您的账号已被修改密码，请重新登录！", answer.msg);
    }

    /** Help list and the second message page in one post. */
    static class HelpAndMessages extends ListApiRequest<List<Object>> {
        /**
         * The two parts get null callbacks; their data reaches this batch's listener through
         * mergeResult.
         */
        HelpAndMessages(Context context, RequestListener listener) {
            super(context, listener);
            addRequests(new HelpRequest(context, null), new SystemMsgRequest(context, 2, 10, null));
        }

        @Override
        protected List<Object> createResult() {
            return new ArrayList<>();
        }

        /**
         * Appends each part without using index; the test expects the help list at 0 and the
         * messages at 1, the order given to addRequests.
         */
        @Override
        protected void mergeResult(int index, List<Object> result, Object data) {
            result.add(data);
        }
    }

    @Test
    public void batchMergesItsParts() {
        Answer answer = new Answer();
        HelpAndMessages batch = new HelpAndMessages(context(), answer);
        batch.post();
        Net.until(() -> answer.finished);
        // The batch's apiName joins the part names with a comma, in the order they were added.
        assertEquals("v3.help.getHelpList,v3.msg.getSystemMsgList", batch.apiName);
        List<?> merged = (List<?>) ((ResultPair) answer.result).second;
        assertEquals(2, merged.size());
        assertEquals(3, ((List<?>) merged.get(0)).size());
        // Page 2 with page size 10 comes back with 2 messages.
        assertEquals(2, ((List<?>) merged.get(1)).size());
    }

    @Test
    public void uploadPostsTheFileAndReportsProgress() throws Exception {
        File file = File.createTempFile("shot", ".png");
        byte[] bytes = new byte[40000];
        // A Random seeded with 7 makes the 40000 bytes identical on every run.
        new java.util.Random(7).nextBytes(bytes);
        Files.write(file.toPath(), bytes);
        List<Integer> progress = new ArrayList<>();
        String[] body = new String[1];
        // upload runs on its own thread, which is joined with a 15-second limit; the handler
        // writes into the list and array that are read after the join.
        Thread worker = new Thread(() -> ApiClient.getInstance().upload(context(), "community/shot.png", "up-token", file,
                new ResponseHandler<String>() {
                    @Override
                    public void onProgress(int bytesWritten, int totalSize) {
                        // Progress is kept as a whole percent; for example, 20000 of 40000 bytes
                        // gives 20000*100/40000 = 50, and the product fits in an int for this
                        // size.
                        progress.add(bytesWritten * 100 / totalSize);
                    }

                    @Override
                    public void onResponse(HttpResponse response, String result) {
                        body[0] = result;
                    }
                }));
        worker.start();
        worker.join(15000);
        assertEquals("community/shot.png", new JSONObject(body[0]).getString("key"));
        // The stub stores the upload under its key, and the stored bytes must match the file.
        assertArrayEquals(bytes, CcpayBase.file("community/shot.png"));
        // The last progress value must be 100, so the final callback reports every byte written.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
    }
}
