/*
 * Flattens the wid of every item in the queried weight groups into one list and asks the uploader
 * to delete those ids on the server. A DeleteRecordsCallback holding the same list removes them
 * locally on success.
 */
package app.account;

import app.ble.scan.DeviceHelper;
import app.health.weight.bean.WeightUploadGroup;
import device.callback.IndexedCallback;

import java.util.ArrayList;
import java.util.List;

public class ShouldDeleteWeightHandler implements IndexedCallback<List<WeightUploadGroup>> {
    public final HealthDataUploader syncState;

    public ShouldDeleteWeightHandler(HealthDataUploader callback) {
        this.syncState = callback;
    }

    @Override
    public void onIndexed(int index, List<WeightUploadGroup> groups) {
        // A null or empty group list does nothing, so no server call is made. The index argument
        // is never read.
        if (groups != null && groups.size() > 0) {
            DeviceHelper.logObject("queryShouldDeleteWeightData", groups, false);
            ArrayList ids = new ArrayList();
            if (groups.size() > 0) {
                for (int i = 0; i < groups.size(); ++i) {
                    WeightUploadGroup group = groups.get(i);
                    // Null groups and groups without items are skipped.
                    if (group != null && group.items != null) {
                        for (int j = 0; j < group.items.size(); ++j) {
                            ids.add(group.items.get(j).wid);
                        }
                    }
                }
            }

            // The same ids go to the server as an array and to the callback as a list for the
            // local delete.
            this.syncState.deleteWeight((String[]) ids.toArray(new String[0]), new DeleteRecordsCallback(this, ids));
        }

    }
}
