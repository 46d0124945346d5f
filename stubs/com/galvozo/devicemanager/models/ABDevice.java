// Stand-in for the earbuds SDK's device model (com.galvozo.devicemanager), which no registry serves.
// Only the type that DeviceInfo holds so far; the device layer's members come with it.
package com.galvozo.devicemanager.models;

public abstract class ABDevice {
}
