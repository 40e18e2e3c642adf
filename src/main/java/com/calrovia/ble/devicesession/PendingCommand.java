/*
 * Holds one outgoing GATT write, along with a check that the chunks echoed back match it. The
 * constructor splits the content's hex form into pieces of chunkSize bytes. receiveChunk collects
 * the hex of each incoming chunk and, once as many have arrived as were expected, reports whether
 * they match the expected set in any order.
 */
package com.calrovia.ble.devicesession;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.util.ByteUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class PendingCommand {
	
	/**
	 * Measured in bytes; each expected chunk is twice this in hex characters, so 40.
	 */
	private int chunkSize = 20;
	private List expectedChunks = new ArrayList();
	private List receivedChunks = new ArrayList();
	
	private byte[] content;
	private UUID service;
	private UUID characteristic;
	private int writeMode;
	private PacketProfile cmdCode;
	private ResponseType responseType;
	
	public PendingCommand(byte[] content, UUID service, UUID characteristic, int writeMode, PacketProfile cmdCode, ResponseType responseType) {
		super();
		this.content = content;
		this.service = service;
		this.characteristic = characteristic;
		this.writeMode = writeMode;
		this.cmdCode = cmdCode;
		this.responseType = responseType;
		
		String contentStr = ByteUtils.toHexString(content);
		int end;
		// Example: 45 bytes give 90 hex characters, split as 40, 40 and 10, so three chunks are
		// expected. Empty content yields no chunks.
		for (int i = 0; i < contentStr.length(); i = end) {
			end = Math.min(chunkSize * 2, contentStr.length() - i) + i;
			String chunk = contentStr.substring(i, end);
			expectedChunks.add(chunk);
		}
	}
	
	/**
	 * Returns false until the received count reaches the expected count. On that call each
	 * expected chunk removes at most one equal entry from a copy of the received list, so
	 * duplicates must match in number, and the result is true only if the copy ends up empty.
	 */
	public boolean receiveChunk(byte[] chunk) {
		receivedChunks.add(ByteUtils.toHexString(chunk));
		boolean result = false;
		if (receivedChunks.size() == expectedChunks.size()) {
			List copyList = new ArrayList(receivedChunks);
			Iterator expectedIterator = expectedChunks.iterator();
			while (expectedIterator.hasNext()) {
				String expectedChunk = (String) expectedIterator.next();
				Iterator receiveIterator = copyList.iterator();
				while (receiveIterator.hasNext()) {
					String receivedChunk = (String) receiveIterator.next();
					if (expectedChunk.equals(receivedChunk)) {
						copyList.remove(receivedChunk);
						break;
					}
				}
			}
			if (copyList.size() == 0) {
				result = true;
			}
		}
		if (receivedChunks.size() == expectedChunks.size()) {
			// Received chunks are cleared once the expected count is reached, so the same command can be
			// confirmed again.
			receivedChunks.clear();
		}
		return result;
	}

	public byte[] getContent() {
		return content;
	}

	public UUID getService() {
		return service;
	}

	public UUID getCharacteristic() {
		return characteristic;
	}

	public int getWriteMode() {
		return writeMode;
	}

	public PacketProfile getCmdCode() {
		return cmdCode;
	}

	public ResponseType getResponseType() {
		return responseType;
	}

	@Override
	public String toString() {
		return "A6Packet [content=" + content + ", service=" + service + ", characteristic=" + characteristic + ", writeMode=" + writeMode
				+ ", cmdCode=" + cmdCode + ", responseType=" + responseType + "]";
	}
	
}
