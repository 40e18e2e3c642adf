/*
 * Message keeps two Hashtables: header, for routing and delivery metadata such as receiver,
 * operation, route keys, route path, bounce details, retry time and reroute count, and data, for
 * the payload. wrap() packs both tables under "header" and "data", and the Hashtable constructor
 * unpacks that layout. duplicate() rebuilds a message by sending wrap() through a JSON round trip.
 * getMessage() exports only selected data fields as JSON. Header values are strings, except
 * "bounce", which holds a Hashtable.
 */
package app.message;

import app.message.error.RerouteException;
import app.util.AppUtils;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

@SuppressWarnings("unchecked")
public class Message implements Serializable {
	
	private Hashtable header = new Hashtable();
	private Hashtable data = new Hashtable();
	
	public Message() {
	}
	
	/**
	 * Expects the layout that wrap() produces; if a key is missing, that field becomes null and
	 * later header or data calls throw NullPointerException.
	 */
	public Message(Hashtable wrapped) {
		this.header = (Hashtable)wrapped.get("header");
		this.data = (Hashtable)wrapped.get("data");
	}

	/**
	 * Hashtable rejects null values, so prd, mtype and msg must all be present in data or put
	 * throws NullPointerException; mdsessions is added only when it is present.
	 */
	public String getMessage() {
		Hashtable msgObj = new Hashtable();
		msgObj.put("prd", getData("prd"));
		msgObj.put("mtype", getData("mtype"));
		msgObj.put("msg", getData("msg"));
		if (getData("mdsessions")!=null) {
			msgObj.put("mdsessions", getData("mdsessions"));
		}
		return AppUtils.toJsonString(msgObj);
	}
	
	public Hashtable getMessageObj() {
		return (Hashtable) AppUtils.parseJson(getMessage());
	}

	/**
	 * Appends pe to the comma-separated route path, so rpath "a" plus "b" gives "a,b" and an empty
	 * rpath gives "b".
	 */
	public void updateRoute(String pe) {
		String route = (String) header.get("rpath");
		try {
			if (route.length() > 0) pe = route + "," + pe;
			else pe = route + pe;
		} catch(NullPointerException e) {}
		header.put("rpath", pe);
	}

	public String getRCV() {
		return (String) header.get("rcv");
	}
	
	public void enableTrace() {
		header.put("tracelogging", "true");
	}
	
	public boolean isTraceEnabled() {
		// The null check comes first so that equals is never called on a missing value.
		if (getHeader("tracelogging") == null) return false;
		return getHeader("tracelogging").equals("true");
	}

	public void setRCV(String value) {
		header.put("rcv", value);
	}

	public String getOpr() {
		return (String) header.get("opr");
	}
	
	public void setOpr(String value) {
		header.put("opr", value);
	}
	
	public void setRKey(String rkey) {
		header.put("rkey",rkey);
	}
	
	public String getRKey() {
		return (String) header.get("rkey");
	}
	
	/**
	 * Merges rkey into the existing comma list without duplicates; "a,b" plus "a" keeps two keys,
	 * but their order follows Hashtable enumeration, not insertion order.
	 */
	public void addRKey(String rkey) {
		String v = (String)header.get("rkey");
		if (v!=null) {
			int i = MessageConstants.NONE;
			Hashtable map = new Hashtable();
			StringTokenizer tokens = new StringTokenizer(v,",");
			while (tokens.hasMoreTokens()) {
				// The values are empty strings because only the key set is used, to de-duplicate.
				map.put(new StringBuilder("").append(tokens.nextToken()).toString(), "");
			}
			map.put(rkey, "");
			// join the unique keys back into a comma-separated list
			String joined = "";
			if (map.size() != 0) {
				StringBuffer buffer = new StringBuffer();
				Enumeration keys = map.keys();
				if (keys.hasMoreElements()) buffer.append((String) keys.nextElement());
				while (keys.hasMoreElements()) {
					buffer.append(",");
					buffer.append((String) keys.nextElement());
				}
				joined = buffer.toString();
			}
			header.put("rkey", joined);
		} else {
			header.put("rkey",rkey);
		}
	}
	
	public void clearRKey() {
		removeHeader("rkey");
	}
	
	public String getRPath() {
		return (String) header.get("rpath");
	}
	
	/**
	 * Checks the data table, not the header, for opr, prd and msg.
	 */
	public boolean isValidMessage() {
		if (data.containsKey("opr") &&
				data.containsKey("prd") &&
				data.containsKey("msg")) return true;
		return false;		
	}
	
	public boolean isBounced() {
		return header.containsKey("bounce");
	}
	
	/**
	 * The details are removed as they are read, so a second call returns null and isBounced() then
	 * reports false.
	 */
	public Hashtable getBounceDetails() {
		return (Hashtable)header.remove("bounce");
	}
	
	public void setBounceDetails(Hashtable val) {
		header.put("bounce", val);
	}
	
	public void updateRetryTime() {
		// Stores the current epoch milliseconds as a decimal string, which getRetryTime and
		// getRetryDuration parse back.
		header.put("retrytime", new StringBuilder("").append(System.currentTimeMillis()).toString());
	}
	
	public long getRetryTime() {
		String value = (String)header.get("retrytime");
		if (value == null) return 0;
		return Long.parseLong(value);
	}
	
	public long getRetryDuration() {
		String value = (String)header.get("retrytime");
		if (value == null) return 0;
		// Milliseconds elapsed since the last updateRetryTime(), or 0 when none was recorded.
		return  System.currentTimeMillis() - Long.parseLong(value);
	}
	
	public void reroute() throws RerouteException {
		String value = (String)header.get("reroute");
		if (value==null) value="0";
		// With the count absent it starts at 0: the first call stores 1, the second stores 2, and
		// the third computes 3, then throws before storing.
		int reroutes = (new Integer(value)).intValue() + 1;
		if (reroutes >= 3) throw new RerouteException("Max Reroute exceeded");
		header.put("reroute", ""+reroutes);
	}
	
	public Hashtable wrap() {
		// The returned table holds this message's own header and data tables, so changes made
		// through it reach this message.
		Hashtable wrapped = new Hashtable();
		wrapped.put("header", header);
		wrapped.put("data", data);
		return wrapped;
	}

	public void putData(String key, Object objvalue) {
		data.put(key, objvalue);
	}
	
	public Object getData(String key) {
		return data.get(key);
	}
	
	public String getDataAsString(String key) {
		return (String)getData(key);
	}
	
	public long getDataAsLong(String key) {
		// Throws NumberFormatException when the key is missing or its value is not numeric.
		return (new Long(getDataAsString(key))).longValue();
	}
	
	public boolean isDataExists(String key) {
		return data.containsKey(key);
	}
	
	public Object removeData(String key) {
		return data.remove(key);
	}

	public String getHeader(String key) {
		// Throws ClassCastException for "bounce", which holds a Hashtable rather than a String.
		return (String) header.get(key);
	}
	
	public void putHeader(String key, String objvalue) {
		header.put(key, objvalue);
	}
	
	public Object removeHeader(String key) {
		return header.remove(key);
	}
	
	public String toString() {
		return new StringBuilder("header=")
		.append(header)
		.append(" data=")
		.append(data)
		.toString();
	}
	
	public Message duplicate() {
		return new Message((Hashtable) AppUtils.parseJson(AppUtils.toJsonString(wrap())));
	}
}
