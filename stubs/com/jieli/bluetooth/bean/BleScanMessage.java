// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean;

/** A scanned device's advert; the app only names the type (this stand-in does not scan). */
public class BleScanMessage {
}
