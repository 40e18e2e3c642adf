/*
 * Callback that receives one FamilyBean once it has been loaded.
 */
package app.sync.callback;

import com.brirenia.common.bean.FamilyBean;

public interface FamilyBeanCallback {
    void onFamilyLoaded(FamilyBean family);
}
