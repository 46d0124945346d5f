// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean.device;

/** A device broadcast; the app only names the type. */
public class DevBroadcastMsg {
}
