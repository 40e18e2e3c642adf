/*
 * Describes one write to a BLE characteristic and tracks the pieces that come back for it. The
 * constructor stores the payload, UUIDs, write mode, command code and response type, then slices
 * the payload into hex chunks of at most chunkSize bytes. Each receiveChunk call logs one piece.
 * Once the number of pieces matches the number of chunks, it compares the two sets and clears the
 * log.
 */
package com.calrovia.ble.packet;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class A6Packet {
	private byte[] content; 
	private UUID service; 
	private UUID characteristic; 
	private int writeMode; 
	private PacketProfile cmdCode;
	private ResponseType responseType;  // 表示该指令是否有返回
	
	private int chunkSize = 20;
	private List<String> expectedChunks = new ArrayList<String>();
	private List<String> receivedChunks = new ArrayList<String>();

	public A6Packet(byte[] content, UUID service, UUID characteristic, int writeMode, PacketProfile cmdCode, ResponseType responseType) {
		this.content = content;
		this.service = service;
		this.characteristic = characteristic;
		this.writeMode = writeMode;
		this.cmdCode = cmdCode;
		this.responseType = responseType;
		
		// 按 chunkSize 字节将内容拆分为十六进制分包
		String hex = ByteUtils.toHexString(content);
		int index = 0;
		while (index < content.length) {
			// Each byte is two hex characters, hence the doubled offsets: a 45-byte payload gives
			// chunks of 20, 20 and 5 bytes, or 40, 40 and 10 characters.
			int length = Math.min(chunkSize, content.length - index);
			expectedChunks.add(hex.substring(index * 2,(index + length) * 2));
			index += length;
		}
	}
	
	public boolean receiveChunk(byte[] data){
		receivedChunks.add(ByteUtils.toHexString(data));
		
		// 如果所有分包都接收完成, 返回true
		if (receivedChunks.size() != expectedChunks.size()) {
			// Returned while pieces are still missing; with empty content no chunk is expected, so
			// the counts never match and every call ends here.
			return false;
		}else {
			// Matching on a copy lets each received piece satisfy only one expected chunk, so
			// arrival order is free but duplicates must occur as often as expected.
			List<String> remainingReceivedChunks = new ArrayList<>(receivedChunks);
        	for (String expectedChunk : expectedChunks) {
        	    for (String receivedChunk : remainingReceivedChunks) {
        	        if (expectedChunk.equals(receivedChunk)) {
        	            remainingReceivedChunks.remove(receivedChunk);
        	            break;
        	        }
        	    }
        	}
        	if (remainingReceivedChunks.size() == 0) {
        	    // Cleared on success and on mismatch, so the next call starts counting from zero.
        	    receivedChunks.clear();
        	    return true;
        	}
        	receivedChunks.clear();
		}

		return false;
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
		return "A6Packet [content=" + content + ", service=" + service + ", characteristic=" + characteristic
				+ ", writeMode=" + writeMode + ", cmdCode=" + cmdCode + ", responseType=" + responseType + "]";
	}
}
