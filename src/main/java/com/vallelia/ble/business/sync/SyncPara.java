package com.vallelia.ble.business.sync;

/**
 * Sync paraments.
 */
public class SyncPara {

	/**
	 * Sync timeout,millisecond. As sync data need some times,
	 * set bigger timeout. default 600s.
	 */
	public long timeoutMillisecond = 10 * 60 * 1000;

	/**
	 * Sync data listener.{@see ISyncDataListener}
	 */
	public ISyncDataListener iSyncDataListener;

	/**
	 * Sync progress listener.{@see ISyncProgressListener}
	 */
	public ISyncProgressListener iSyncProgressListener;

	/**
	 * Is need sync watch device config data,default false.
	 */
	public boolean isNeedSyncConfigData;

	/**
	 * Listeners are printed by their own toString, so this gives no detail about their state.
	 */
	@Override
	public String toString() {
		return "SyncPara{" +
				"timeoutMillisecond=" + timeoutMillisecond +
				", iSyncDataListener=" + iSyncDataListener +
				", iSyncProgressListener=" + iSyncProgressListener +
				", isNeedSyncConfigData=" + isNeedSyncConfigData +
				'}';
	}
}
