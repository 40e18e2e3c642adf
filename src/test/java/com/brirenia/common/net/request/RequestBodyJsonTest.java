package com.brirenia.common.net.request;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/**
 * The health upload bodies are written by hand (toString) and sent Base64-encoded as the request's data field:
 * the server reads them as JSON, so each must parse back to the values that were put in.
 */
public class RequestBodyJsonTest {
    // Base64 as the app encodes it (wrapped lines, trailing newline), plus a quote and a backslash
    private static final String PAYLOAD = "eJzLSM3JyVcozy/KSQEA\nGgQEsw==\"\\\n";

    @Test
    public void uploadBodiesParseBackAsJson() {
        RequestActivityBean activity = new RequestActivityBean();
        activity.date = 1700000000;
        activity.data = PAYLOAD;
        RequestActivityListBean activities = new RequestActivityListBean();
        activities.data = new RequestActivityBean[]{activity};
        JsonObject a = JsonParser.parseString(activities.toString()).getAsJsonObject();
        assertEquals(PAYLOAD, a.getAsJsonArray("data").get(0).getAsJsonObject().get("data").getAsString());
        assertEquals(1700000000, a.getAsJsonArray("data").get(0).getAsJsonObject().get("date").getAsInt());

        RequestTrainingBean training = new RequestTrainingBean();
        training.tid = "t-1";
        training.data = PAYLOAD;
        training.detail = "{\"pace\":[1,2]}";
        training.date = 1700000100;
        RequestTrainingListBean trainings = new RequestTrainingListBean();
        trainings.data = new RequestTrainingBean[]{training, training};
        JsonArray t = JsonParser.parseString(trainings.toString()).getAsJsonArray();
        assertEquals(2, t.size());
        assertEquals("t-1", t.get(1).getAsJsonObject().get("tid").getAsString());
        assertEquals("{\"pace\":[1,2]}", t.get(1).getAsJsonObject().get("detail").getAsString());
        assertEquals(PAYLOAD, t.get(1).getAsJsonObject().get("data").getAsString());

        RequestSleepFeelBean feel = new RequestSleepFeelBean();
        feel.date = 20240301;
        feel.data = PAYLOAD;
        RequestSleepFeelListBean feels = new RequestSleepFeelListBean();
        feels.data = new RequestSleepFeelBean[]{feel};
        JsonObject f = JsonParser.parseString(feels.toString()).getAsJsonObject();
        assertEquals(PAYLOAD, f.getAsJsonArray("data").get(0).getAsJsonObject().get("data").getAsString());
    }

    @Test
    public void weightBodyGroupsRecordsPerUserAndDefaultsToUserMinus2() {
        RequestWeightBean.RequestWeightInfo info = new RequestWeightBean.RequestWeightInfo();
        info.wid = "w-1";
        info.date = 1700000200L;
        info.weight = 70.5f;
        info.pbf = 21.25;
        RequestWeightBean sub = new RequestWeightBean();
        sub.uid = 42;
        sub.data = new RequestWeightBean.RequestWeightInfo[]{info};
        RequestWeightBean unassigned = new RequestWeightBean();
        unassigned.data = new RequestWeightBean.RequestWeightInfo[0];
        RequestWeightListBean list = new RequestWeightListBean();
        list.data = new RequestWeightBean[]{sub, unassigned};

        JsonArray users = JsonParser.parseString(list.toString()).getAsJsonObject().getAsJsonArray("data");
        JsonObject record = users.get(0).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(42, users.get(0).getAsJsonObject().get("uid").getAsInt());
        assertEquals("w-1", record.get("wid").getAsString());
        assertEquals(1700000200L, record.get("date").getAsLong());
        assertEquals(70.5, record.get("weight").getAsDouble(), 1e-6);
        assertEquals(21.25, record.get("pbf").getAsDouble(), 1e-9);
        assertEquals(-2, users.get(1).getAsJsonObject().get("uid").getAsInt());
        assertEquals(0, users.get(1).getAsJsonObject().getAsJsonArray("data").size());

        RequestDeleteWeightBean deleted = new RequestDeleteWeightBean();
        deleted.id = "w-9";
        RequestDeleteWeightListBean deletes = new RequestDeleteWeightListBean();
        deletes.wids = new RequestDeleteWeightBean[]{deleted};
        assertEquals("w-9", JsonParser.parseString(deletes.toString()).getAsJsonObject()
                .getAsJsonArray("wids").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void cloudDialListParsesBackAsJson() {
        RequestCloudDialBean dial = new RequestCloudDialBean();
        dial.skinId = "s-7";
        dial.dial_skin_id = 12;
        RequestCloudList dials = new RequestCloudList();
        dials.data = java.util.Collections.singletonList(dial);
        JsonObject d = JsonParser.parseString(dials.toString()).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("s-7", d.get("skinId").getAsString());
        assertEquals(12, d.get("dial_skin_id").getAsInt());
    }
}
