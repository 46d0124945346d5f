/*
 * Static helpers that start and stop a BLE scan through the Nordic scanner compatibility library.
 * startScan asks for low-latency scanning with each result reported at once and hardware filtering
 * where supported, optionally limited to one service UUID. stopScan must be given the same
 * callback object that started the scan in order to end it.
 */
package com.selviro.suoaiheadset.other.sdk.abmate;

import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public class BleScanManager {
    public static void startScan(UUID uuid, final ScanCallback scanCallback) {
        try {
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setReportDelay(0)
                    .setUseHardwareFilteringIfSupported(true)
                    .build();
            List<ScanFilter> filters = new ArrayList<>();
            // A null uuid leaves the filter list empty, so advertisers are not filtered by
            // service.
            if (uuid != null) {
                ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build();
                filters.add(filter);
            }
            BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
            scanner.startScan(filters, settings, scanCallback);
        } catch (Exception e) {
            e.printStackTrace();
            if (scanCallback != null) {
                // Posted like the scanner's own callbacks, so it runs after the caller marks the scan as started.
                new Handler(Looper.getMainLooper()).post(() -> scanCallback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR));
            }
        }
    }

    public static void stopScan(final ScanCallback scanCallback) {
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        scanner.stopScan(scanCallback);
    }

}
