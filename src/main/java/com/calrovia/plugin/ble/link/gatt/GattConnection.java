/*
 * Copies a device's discovered GATT services when it is built, and picks its main service as the
 * first one, in discovery order, whose UUID is in a registry filled by addServiceUuid. The
 * registry is static and shared by every instance, so a UUID must be registered before a
 * connection is built for it to be chosen. Registering a UUID later does not change connections
 * already built. Lookups by UUID and the UUID list read the same copied list.
 */
package com.calrovia.plugin.ble.link.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The services a connected device offers. Its main service is the first discovered service whose
 * UUID a protocol handler registered; that service selects the handler.
 */
public class GattConnection {

    /**
     * CopyOnWriteArraySet lets registration and lookups run on different threads without locking,
     * and adding a UUID twice keeps one entry.
     */
    private static final Set<UUID> KNOWN_SERVICES = new CopyOnWriteArraySet<>();

    private final String address;
    private final List<BluetoothGattService> services;
    private final BluetoothGattService mainService;

    public GattConnection(String address, BluetoothGatt gatt) {
        this.address = address;
        // A null gatt gives an empty list, so the loop finds nothing and the main service stays
        // null.
        this.services = gatt == null ? new ArrayList<BluetoothGattService>()
                : new ArrayList<>(gatt.getServices());
        BluetoothGattService main = null;
        // The loop stops at the first match, so if a device lists services A then B and both are
        // registered, A becomes the main service.
        for (BluetoothGattService service : services) {
            if (KNOWN_SERVICES.contains(service.getUuid())) {
                main = service;
                break;
            }
        }
        this.mainService = main;
    }

    public static void addServiceUuid(UUID uuid) {
        if (uuid != null) {
            KNOWN_SERVICES.add(uuid);
        }
    }

    public String getAddress() {
        return address;
    }

    public UUID getMainServiceUuid() {
        // Null when none of the device's services was registered at construction.
        return mainService == null ? null : mainService.getUuid();
    }

    public UUID getServiceUuid() {
        return getMainServiceUuid();
    }

    public BluetoothGattService getGattService() {
        return mainService;
    }

    public BluetoothGattService getService() {
        return mainService;
    }

    public BluetoothGattService getService(UUID uuid) {
        for (BluetoothGattService service : services) {
            // Returns the first service in discovery order with this UUID, and null when none
            // matches, including when uuid is null.
            if (service.getUuid().equals(uuid)) {
                return service;
            }
        }
        return null;
    }

    public List<BluetoothGattService> getServices() {
        return services;
    }

    public List<UUID> getServiceUuids() {
        // Builds a new list on each call, in the same order as the services.
        List<UUID> uuids = new ArrayList<>();
        for (BluetoothGattService service : services) {
            uuids.add(service.getUuid());
        }
        return uuids;
    }

    @Override
    public String toString() {
        return "GattConnection{address='" + address + "', main=" + getMainServiceUuid() + ", services=" + getServiceUuids() + '}';
    }
}
