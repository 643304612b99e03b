/*
 * Exercises the request stack that the screens use. post() signs an empty map, adds the form
 * fields and sends them through OkHttpUtils. Its PublicEntityCallback stores either the reply or
 * the error in one-element arrays. settle() then runs the call so the result can be read straight
 * away. The tests cover a successful login, a call refused for lack of a token, the fields that
 * addSign adds, and the preferences store those fields come from.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solnozo.app.wxapi.MD5;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/** The network layer every screen stands on: SignUtil, OkHttpUtils and PublicEntityCallback against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    @Before
    public void setUp() {
        AppDriver.begin();
    }

    private static PublicEntity post(String url, Map<String, String> extra) {
        Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<String, String>());
        // Extra fields go in after signing, so a caller field with the same key overwrites a
        // common one.
        params.putAll(extra);
        // One-element arrays let the anonymous callback hand its result back to this method.
        final PublicEntity[] reply = new PublicEntity[1];
        final Exception[] error = new Exception[1];
        OkHttpUtils.post().params(params).url(url).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                error[0] = e;
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                reply[0] = response;
            }
        });
        settle();
        // A network or parse error becomes a test failure carrying the original exception.
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
        assertNotNull("no reply", reply[0]);
        return reply[0];
    }

    @Test
    public void signedRequestReturnsTheParsedEntity() {
        Map<String, String> form = new HashMap<String, String>();
        form.put("account", AppDriver.DEMO_MOBILE);
        form.put("loginType", "ACCOUNT");
        // The password is sent as the MD5 hex of the plain password, not as plain text.
        form.put("userPassword", MD5.getMD5(AppDriver.DEMO_PASSWORD));
        PublicEntity reply = post(Address.LOGOIN, form);
        assertTrue(reply.getMessage(), reply.isSuccess());
        assertEquals(AppDriver.DEMO_MOBILE, reply.getEntity().getUser().getMobile());
        assertFalse(reply.getEntity().getUser().getToken().isEmpty());
    }

    @Test
    public void failedReplyCarriesItsMessage() {
        // With no token stored, this call is refused, and the refusal comes back as a parsed
        // entity carrying the server's message.
        PublicEntity reply = post(Address.MY_MESSAGE, new HashMap<String, String>());
        assertFalse(reply.isSuccess());
        assertEquals("token失效！", reply.getMessage());
    }

    @Test
    public void signingAddsTheCommonFields() {
        DemoApplication.getInstance().iSharedPreferences.putString("token", "t0k");
        Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<String, String>());
        assertEquals("ANDROID", params.get("from"));
        assertEquals("t0k", params.get("token"));
        assertEquals("1", params.get("companyId"));
        long now = System.currentTimeMillis() / 1000;
        // The timestamp is in seconds and must be within 5 s of the test's clock.
        assertTrue(Math.abs(now - Long.parseLong(params.get("timestamp"))) < 5);
        // Recomputes sign as MD5 of timestamp + SignUtil.sign + "ANDROID", which fixes the
        // formula.
        assertEquals(MD5.getMD5(params.get("timestamp") + SignUtil.sign + "ANDROID"), params.get("sign"));
        // Checks MD5.getMD5 against a fixed lowercase hex digest for a fixed input.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.getMD5("123456"));
    }

    @Test
    public void preferencesKeepWhatWasPut() {
        DemoApplication.getInstance().iSharedPreferences.putInt("companyId", 7);
        DemoApplication.getInstance().iSharedPreferences.putString("nickname", "小张");
        assertEquals(7, DemoApplication.getInstance().iSharedPreferences.getInt("companyId", 1));
        assertEquals("小张", DemoApplication.getInstance().iSharedPreferences.getString("nickname"));
        // getInt returns the given default for a key that was never stored.
        assertEquals(3, DemoApplication.getInstance().iSharedPreferences.getInt("missing", 3));
        // addSign reads companyId from preferences on each call, so the 7 stored above shows up as
        // "7".
        assertEquals("7", SignUtil.getInstance().addSign(new HashMap<String, String>()).get("companyId"));
    }
}
