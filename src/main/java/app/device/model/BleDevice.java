/*
 * Describes one Bluetooth LE device by name, address, product, version, power, RSSI, id, DFU flag
 * and bound flag, kept as public fields with getters and setters beside some of them. Identity in
 * equals and hashCode rests on mDeviceAddress alone, while natural ordering rests on mRssi alone,
 * so sorting and set membership use different keys.
 */
package app.device.model;

import java.io.Serializable;

public class BleDevice  implements Serializable, Comparable<BleDevice>{

    /**
     * Fixed stream id, so serialized instances still read back after compatible field changes;
     * changing this value makes previously stored objects unreadable.
     */
    private static final long serialVersionUID = -5217710157640312976L;
	public String mDeviceName;
	public String mDeviceAddress;
	public String mDeviceProduct;
	public String mDeviceVersion;
	public int power;
	public int mRssi;
	public int mDeviceId;
	public boolean mIsInDfuMode;
	public boolean isBind=false;



	public boolean isBind() {
		return isBind;
	}

	public void setBind(boolean bind) {
		isBind = bind;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	@Override
	public boolean equals(Object o) {
		if( o==null ) {
			return  false;
		}
		BleDevice va=(BleDevice)o;
		// hashCode is derived from the same address, so equal devices share a hash bucket of a
		// HashMap or HashSet.
		return mDeviceAddress.equals(va.mDeviceAddress);
	}

	@Override
	public int hashCode() {
		// A null address hashes to 0 instead of throwing.
		return mDeviceAddress == null ? 0 : mDeviceAddress.hashCode();
	}

	public String getmDeviceAddress() {
		return mDeviceAddress;
	}
	public void setmDeviceAddress(String mDeviceAddress) {
		this.mDeviceAddress = mDeviceAddress;
	}
	public String getmDeviceName() {
		return mDeviceName;
	}
	public void setmDeviceName(String mDeviceName) {
		this.mDeviceName = mDeviceName;
	}
	public String getmDeviceProduct() {
		return mDeviceProduct;
	}
	public void setmDeviceProduct(String mDeviceProduct) {
		this.mDeviceProduct = mDeviceProduct;
	}
	public int getmRssi() {
		return mRssi;
	}
	public void setmRssi(int mRssi) {
		this.mRssi = mRssi;
	}


	@Override
	public String toString() {
		return "BleDevice{" +
				"mDeviceName='" + mDeviceName + '\'' +
				", mDeviceAddress='" + mDeviceAddress + '\'' +
				", mDeviceProduct='" + mDeviceProduct + '\'' +
				", mDeviceVersion='" + mDeviceVersion + '\'' +
				", mRssi=" + mRssi +
				'}';
	}




	/**
	 * Sorts higher mRssi first: for -40 against -70 this returns -1, so -40 comes ahead; equal
	 * values return 0 even when the addresses differ.
	 */
	@Override
	public int compareTo(BleDevice bleDevice) {
		return this.mRssi>bleDevice.mRssi?-1:(this.mRssi==bleDevice.mRssi?0:1);
	}

	public String getmDeviceVersion() {
		return mDeviceVersion;
	}

	public void setmDeviceVersion(String mDeviceVersion) {
		this.mDeviceVersion = mDeviceVersion;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
