/*
 * Holds a single static list of raw Hashtable objects, shared across the process.
 */
package app.launcher2;

import java.util.ArrayList;
import java.util.Hashtable;

public class HashtableCache {
	public static ArrayList<Hashtable> hashtables = new ArrayList<Hashtable>();
}
