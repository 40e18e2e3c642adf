/*
 * Keeps per-clip-id playback positions in milliseconds and progress listeners in shared tables; an
 * unknown id reads as 0 and a null id is not stored.
 */
package app.chat.transcript;

import java.util.Hashtable;

public class PositionTracker {
	public static Hashtable<String, Integer> positions = new Hashtable<String, Integer>();
	public static Hashtable<String, ProgressListener> listeners = new Hashtable<String, ProgressListener>();

	public static interface ProgressListener {
		public void onProgress(int position, boolean complete);
	}

	public static int getPosition(String id) {
		if (positions.containsKey(id))
			return positions.get(id);

		return 0;
	}

	public static void setPosition(String id, int position) {
		if (id != null)
			positions.put(id, position);
	}

}
