package com.calrovia.ble.util;

import java.util.Iterator;
import java.util.Objects;

public class TextJoiner {

	public static final String EMPTY = "";
	public static final String SPACE = " ";

	/**
	 * 拼接集合中的文本(使用StringBuilder)。
	 * 
	 * @param iterable
	 *            集合
	 * @param separator
	 *            分隔符
	 */
	public static String join(Iterable<?> iterable, final String separator) {
		return iterable == null ? null : join(iterable.iterator(), separator);
	}

	/**
	 * 拼接集合中的文本(使用StringBuilder)。
	 * 
	 * @param iterator
	 *            集合迭代器
	 * @param separator
	 *            分隔符
	 */
	public static String join(final Iterator<?> iterator, final String separator) {
		// handle null, zero and one elements before building a buffer
		if (iterator == null) {
			return null;
		}
		if (!iterator.hasNext()) {
			return EMPTY;
		}
		final Object first = iterator.next();
		if (!iterator.hasNext()) {
			// A single null element becomes an empty string instead of "null".
			return Objects.toString(first, EMPTY);
		}
		// two or more elements
		final StringBuilder buf = new StringBuilder(256); // Java default is 16
		if (first != null) {
			buf.append(first);
		}
		while (iterator.hasNext()) {
			// Null elements are skipped but still get their separator, so [a, null, b] with ","
			// gives "a,,b"; a null separator joins with nothing.
			if (separator != null) {
				buf.append(separator);
			}
			final Object obj = iterator.next();
			if (obj != null) {
				buf.append(obj);
			}
		}
		return buf.toString();
	}

}
