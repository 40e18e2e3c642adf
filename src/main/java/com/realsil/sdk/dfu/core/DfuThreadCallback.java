/*
 * Base class of empty callbacks for a firmware update thread; subclasses override only the events
 * they need, such as state, progress, errors and device info.
 */
package com.realsil.sdk.dfu.core;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

public abstract class DfuThreadCallback {

	public void onStateChanged(int state, Throughput throughput) {

	}

	public void onUsbProgressChanged(DfuProgressInfo progressInfo) {

	}

	public void onProgressChanged(DfuProgressInfo progressInfo, Throughput throughput) {

	}

	public void onError(int errorState) {

	}

	public void onDeviceInfoChanged(OtaDeviceInfo otaDeviceInfo) {

	}

}
