package com.brirenia.common.net.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brirenia.common.net.response.LoginResult;
import com.brirenia.common.net.response.RegisterResult;
import com.brirenia.common.net.response.WeightInfosAddResult;
import com.brirenia.common.net.response.WeightInfosResult;
import com.brirenia.letsfit.LetsfitInfo;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.util.AppUtils;
import cloudstub.CloudServer;

/** Weights go up through HealthDataHttp (signed, encoded body) and come back from the server, newest first. */
@RunWith(RobolectricTestRunner.class)
public class WeightSyncTest {
    private CloudServer server;
    /** The server the run points the app at otherwise (surefire: a closed local port), set back afterwards. */
    private final String otherServer = System.getProperty("cloud.server");

    @Before
    public void setUp() throws Exception {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        LetsfitInfo.bindDeviceType = "";
        server = new CloudServer(LetsfitInfo.getAesKey(), null);
        System.setProperty("cloud.server", server.start(0));
        LetsfitInfo.initServerUrls();
        AccountHttp.getInstance().init();
        HealthDataHttp.getInstance().init();
    }

    @After
    public void tearDown() {
        server.stop();
        if (otherServer == null) {
            System.clearProperty("cloud.server");
        } else {
            System.setProperty("cloud.server", otherServer);
        }
        LetsfitInfo.initServerUrls();
    }

    private static final class Outcome<T> implements ResultCallback<T> {
        T value;
        int code;
        boolean done;

        @Override
        public void onSuccess(T data) {
            value = data;
            done = true;
        }

        @Override
        public void onFail(int code) {
            this.code = code;
            done = true;
        }

        Outcome<T> await() throws InterruptedException {
            for (int i = 0; i < 1000 && !done; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    private static RequestWeightBean.RequestWeightInfo weight(String wid, long date, float kg) {
        RequestWeightBean.RequestWeightInfo info = new RequestWeightBean.RequestWeightInfo();
        info.wid = wid;
        info.date = date;
        info.weight = kg;
        return info;
    }

    @Test
    public void uploadedWeightsComeBackNewestFirstAndADeletedOneIsGone() throws Exception {
        RequestAccountBean user = new RequestAccountBean();
        user.email = "dee@example.org";
        user.password = AppUtils.encrypt(AppUtils.md5("secret"));
        user.token = "";
        Outcome<RegisterResult> registered = new Outcome<>();
        AccountHttp.getInstance().register(user, false, registered);
        registered.await();
        Outcome<LoginResult> signedIn = new Outcome<>();
        AccountHttp.getInstance().login(null, null, null, user, false, signedIn);
        user.token = signedIn.await().value.token;
        user.uid = signedIn.value.uid;
        BaseHttp.setRequestAccount(user);

        RequestWeightBean mine = new RequestWeightBean();
        mine.data = new RequestWeightBean.RequestWeightInfo[]{weight("w-1", 1700000000L, 70.5f), weight("w-2", 1700086400L, 70.1f)};
        RequestWeightListBean upload = new RequestWeightListBean();
        upload.data = new RequestWeightBean[]{mine};
        Outcome<WeightInfosAddResult> added = new Outcome<>();
        HealthDataHttp.getInstance().addWeightInfos(upload, added);
        assertEquals(0, added.await().code);

        Outcome<WeightInfosResult> list = new Outcome<>();
        HealthDataHttp.getInstance().getWeightInfos(20, 1, user.uid, list);
        assertEquals(2, list.await().value.total_num);
        assertEquals("w-2", list.value.data[0].wid);
        assertEquals(70.5f, list.value.data[1].weight, 0.001f);

        Outcome<String> deleted = new Outcome<>();
        HealthDataHttp.getInstance().deleteWeight(new String[]{"w-2"}, deleted);
        assertEquals(0, deleted.await().code);
        Outcome<WeightInfosResult> after = new Outcome<>();
        HealthDataHttp.getInstance().getWeightInfos(20, 1, user.uid, after);
        assertEquals(1, after.await().value.total_num);
        assertEquals("w-1", after.value.data[0].wid);
    }
}
