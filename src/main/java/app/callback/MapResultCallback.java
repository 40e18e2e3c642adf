/*
 * Callback that receives a command code and an integer-to-integer result map.
 */
package app.callback;

import java.util.Map;

/**
 * callback
 */

public interface MapResultCallback {
  void onResult(int cmd, Map<Integer, Integer> data);
}
