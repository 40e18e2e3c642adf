/*
 * A blocking deque whose add, offer and put all insert at the head, so a consumer taking from the
 * head gets the newest element first, like a stack; other methods keep their usual behavior.
 */
package app.chat.transcript;

import android.annotation.SuppressLint;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
public class FrontInsertDeque<E> extends LinkedBlockingDeque<E> {

	private static final long serialVersionUID = -4854985351588039351L;

	@Override
	public boolean add(E o) {
		return offerFirst(o);
	}

	@Override
	public boolean offer(E o) {
		return offerFirst(o);
	}

	@Override
	public void put(E o) throws InterruptedException {
		putFirst(o);
	}

	@Override
	public boolean offer(E o, long timeout, TimeUnit unit) throws InterruptedException {
		return offerFirst(o, timeout, unit);
	}
}
