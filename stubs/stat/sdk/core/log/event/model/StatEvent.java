package stat.sdk.core.log.event.model;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN (the band SDK's statistics library, not served): a statistics event, key/value pairs
 * sent as one JSON object.
 */
public class StatEvent extends BaseEvent {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    @Override
    public String getContent() {
        return new JSONObject(values).toString();
    }
}
