/*
 * Callback that receives a selected string together with a Hashtable mapping.
 */
package app.listener2;

import java.util.Hashtable;

public interface SelectionCallback {
	
	public void onResult(String selected, Hashtable mapping);
}
