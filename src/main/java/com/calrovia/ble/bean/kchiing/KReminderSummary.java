/*
 * Decodes the reminder list summary: the first byte gives the maximum reminder count, and the
 * remaining bytes form a bitmap of indexes in use. Parsing fills usedIndexs from the set bits. It
 * fills emptyIndexs with each index from 1 to the maximum whose bit is not set.
 */
package com.calrovia.ble.bean.kchiing;

import com.calrovia.ble.util.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KReminderSummary {
	private int maxReminders;// 本闹钟设备最大支持的提醒个数
	private List usedIndexs;// 系统闹钟的使用状态列表,显示闹钟提醒列表中存在的提醒索引
	private List emptyIndexs;// 可用索引
	private byte[] srcData;

	public KReminderSummary(byte[] srcData) {
		this.srcData = srcData;
		emptyIndexs = new ArrayList();
		this.parseUsedIndex(srcData);
	}

	/**
	 * Joins the numbers as "1;3;"; null or empty lists give an empty string.
	 */
	private String formatIndex(List list) {
		if (list != null && list.size() > 0) {
			StringBuffer buffer = new StringBuffer();
			for (Object item : list) {
				buffer.append(((Integer) item).intValue() + ";");
			}
			return buffer.toString();
		}
		return "";
	}

	private void parseUsedIndex(byte[] srcData) {
		// With null or empty input, maxReminders stays 0, emptyIndexs stays empty and usedIndexs
		// stays null.
		if (srcData != null && srcData.length > 0) {
			maxReminders = ByteUtils.toUnsignedInt(srcData[0]);// 首位是最大允许的提醒个数
			// emptyIndexs starts as 1 to maxReminders, and each set bit removes its index from it.
			for (int i = 1; i <= maxReminders; i++) {// 遍历可用索引
				emptyIndexs.add(i);
			}

			int indexBuffLen = srcData.length - 1;
			byte[] buffer = new byte[indexBuffLen];
			int i = 1;// 开始位置
			System.arraycopy(srcData, i, buffer, 0, buffer.length);// 不包含第一个长度位

			usedIndexs = new ArrayList();
			// Bits are read from the last byte backwards, lowest bit first, so bit j maps to index
			// j+1. Example: {4, 0x00, 0x05} gives max 4, used [1, 3] and empty [2, 4]. Set bits
			// beyond the maximum still go into usedIndexs.
			for (int j = 0; j < indexBuffLen * 8; j++) {// 遍历所有值

				int shift = j % 8;
				int index = ByteUtils.toUnsignedInt(buffer[indexBuffLen - j / 8 - 1]);
				int result = (index & (int) (power(2, shift))) >> shift;
				index = j + 1;
				if (result == 1) {// 获取1表示有提醒，0表示没有
					usedIndexs.add(index);

					int emptyIndex = emptyIndexs.indexOf(index);
					if (emptyIndex != -1) {
						// emptyIndex is an int, so remove takes it as a position in the list.
						emptyIndexs.remove(emptyIndex);
					}
				}
			}
		}
	}

	/**
	 * Computes an integer power by repeated squaring. For power(2, 5): result becomes 2 and x 4,
	 * then x becomes 16, then result becomes 32. Here it builds the bit mask 1 << shift.
	 */
	public static long power(long x, int y) {
		long result = 1;
		while (y > 0) {
			if ((y & 1) == 1) {
				result *= x;
			}
			x *= x;
			y >>= 1;
		}
		return result;
	}

	public List getEmptyIndexs() {
		return emptyIndexs;
	}

	public int getMaxReminders() {
		return maxReminders;
	}

	public byte[] getSrcData() {
		return srcData;
	}

	public List getUsedIndexs() {
		return usedIndexs;
	}

	public void setEmptyIndexs(List emptyIndexs) {
		this.emptyIndexs = emptyIndexs;
	}

	public void setMaxReminders(int maxReminders) {
		this.maxReminders = maxReminders;
	}

	public void setSrcData(byte[] srcData) {
		this.srcData = srcData;
	}

	public void setUsedIndexs(List usedIndexs) {
		this.usedIndexs = usedIndexs;
	}

	@Override
	public String toString() {
		return "KReminderSummary [maxReminders=" + maxReminders + ", usedIndexs=" + formatIndex(usedIndexs)
				+ ", emptyIndexs=" + formatIndex(emptyIndexs) + ", srcData=" + Arrays.toString(srcData) + "]";
	}

}
