package app.chat.listeners;

/**
 * Told of the location the visitor picked for a location card, as "latitude,longitude".
 */
public interface LocationSelectListener {
    void onSelect(String data);
}
