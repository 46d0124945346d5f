// Stand-in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), a cloud service no registry serves: only what this app calls, answered on this machine (see sim.speech).
package com.iflytek.sparkchain.core.asr;

/** Format of the audio given to ASR.write: always 16 kHz, mono, 16-bit PCM here. */
public class AudioAttributes {
    public AudioAttributes() {
    }
}
