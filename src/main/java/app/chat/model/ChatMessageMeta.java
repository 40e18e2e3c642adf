/*
 * Reads message metadata (attachment details, rating, user and type fields) from a Hashtable and
 * writes it back as JSON. The map constructor copies only the keys that are present, converting
 * each one through ChatUtils. The two field-based constructors fill just the attachment fields or
 * just the rating fields. toString emits a key only for non-null strings and maps, non-zero
 * numbers and a true hideEmailView, so zero and false values never appear in the output.
 */
package app.chat.model;

import app.chat.transcript.ChatUtils;
import app.util.AppUtils;

import java.util.Hashtable;

public class ChatMessageMeta {
	
	public String mode;
	public String fileId;
	public String content;
	public String blurImage;
	public long size;
	public String fileName;
	public String url;
	public Hashtable dim;
	public Hashtable opRuser;
	public Hashtable userList;
	public boolean hideEmailView = false;
	public String ratingMessage;
	public int rating;
	public long msgTime;
	public long userId;
	public String type;
	public String comment;
	
	/**
	 * Some keys differ from their field names, such as "fName" for fileName, "blurimg" for
	 * blurImage and "opruser" for opRuser, and toString writes the same keys back. The casts on
	 * "dim", "opruser" and "userlist" throw ClassCastException if another type is present.
	 */
	public ChatMessageMeta(Hashtable message) {
		if(message.containsKey("mode")) {
			this.mode = ChatUtils.toStringValue(message.get(("mode")));
		}
		if(message.containsKey("fileId")) {
			this.fileId = ChatUtils.toStringValue(message.get(("fileId")));
		}
		
		if(message.containsKey("content")) {
			this.content = ChatUtils.toStringValue(message.get(("content")));
		}
		if(message.containsKey("blurimg")) {
			this.blurImage = ChatUtils.toStringValue(message.get("blurimg"));
		}
		if(message.containsKey("size")) {
			this.size = ChatUtils.toLong(message.get("size"));
		}
		if(message.containsKey("fName")) {
			this.fileName = ChatUtils.toStringValue(message.get(("fName")));
		}
		if(message.containsKey("url")) {
			this.url = ChatUtils.toStringValue(message.get(("url")));
		}
		
		if(message.containsKey("dim")) {
			this.dim = (Hashtable)message.get(("dim"));
		}

		
		if(message.containsKey("opruser")) {
			this.opRuser = (Hashtable) message.get("opruser");
		}
		if(message.containsKey("userlist")) {
			this.userList = (Hashtable)  message.get("userlist");
		}
		if(message.containsKey("hideemailview")) {
			this.hideEmailView = ChatUtils.toBoolean(message.get(("hideemailview")));
		}

		
		if(message.containsKey("ratingmessage")) {
			this.ratingMessage = ChatUtils.toStringValue(message.get("ratingmessage"));
		}
		if(message.containsKey("rating")) {
			this.rating = ChatUtils.toInt(message.get("rating"));
		}
		if(message.containsKey("msg_time")) {
			this.msgTime = ChatUtils.toLong(message.get(("msg_time")));
		}
		if(message.containsKey("userid")) {
			this.userId = ChatUtils.toLong(message.get("userid"));
		}
		if(message.containsKey("type")) {
			this.type = ChatUtils.toStringValue(message.get("type"));
		}

		if(message.containsKey("comment")) {
			this.comment = ChatUtils.toStringValue(message.get("comment"));
		}
		
	}

	/**
	 * The blurImage argument is stored as given, so toString emits "blurimg" only when it is
	 * non-null.
	 */
	public ChatMessageMeta(String content, String blurImage, Hashtable dim, long size, String fName, String url, long msgTime) {
		// Leaves mode, fileId, rating and the other unset fields at null, 0 or false, so toString
		// omits them.
		this.content = content;
		this.blurImage = blurImage;
		this.dim = dim;
		this.size = size;
		this.fileName = fName;
		this.url = url;
		this.msgTime = msgTime;
	}

	/**
	 * Example: rating 0 with a message yields JSON containing only "ratingmessage", because
	 * toString skips a zero rating.
	 */
	public ChatMessageMeta(int rating, String ratingmessage) {
		this.rating = rating;
		this.ratingMessage = ratingmessage;
	}

	@Override
	public String toString() {
		// The local map is named comment, so the field of the same name must be reached as
		// this.comment below.
		Hashtable comment = new Hashtable();
		if(fileId != null) {
			comment.put("fileId", fileId);
		}
		if(content != null) {
			comment.put("content", content);
		}
		if (blurImage != null) {
			comment.put("blurimg", blurImage);
		}
		if (size != 0) {
			comment.put("size", size);
		}
		if(fileName != null) {
			comment.put("fName", fileName);
		}
		if(url != null) {
			comment.put("url", url);
		}
		if(dim != null) {
			comment.put("dim", dim);
		}
		if(opRuser != null) {
			comment.put("opruser", opRuser);
		}
		if(userList != null) {
			comment.put("userlist", userList);
		}
		if (mode != null) {
			comment.put("mode", mode);
		}
		if(rating != 0) {
			comment.put("rating", rating);
		}
		if(ratingMessage != null) {
			comment.put("ratingmessage", ratingMessage);
		}
		if(hideEmailView) {
			comment.put("hideemailview", hideEmailView);
		}
		if (msgTime != 0) {
			comment.put("msg_time", msgTime);
		}
		if (userId != 0) {
			comment.put("userid", userId);
		}
		if (type != null) {
			comment.put("type", type);
		}
		if (this.comment != null) {
			comment.put("comment", this.comment);
		}
		return AppUtils.toJsonString(comment);

	}
}
