/*
 * Callback that receives a map of named parameters with values of any type.
 */
package app.listener2;

import java.util.Map;

public interface TimezoneCallback {

	public void onParamsReceived(Map<String, Object> params);
}
