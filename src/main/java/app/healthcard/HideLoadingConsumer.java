/*
 * Consumer that calls the host's startRefreshTimer with false for any emitted item; the item
 * itself is ignored.
 */
package app.healthcard;

import io.reactivex.functions.Consumer;

public class HideLoadingConsumer implements Consumer<Object> {

    public final HealthCardFragment host;
    public HideLoadingConsumer(HealthCardFragment activity){
        host = activity;
    }
    @Override
    public void accept(Object object) throws Exception {
        host.startRefreshTimer(false);
    }
}
