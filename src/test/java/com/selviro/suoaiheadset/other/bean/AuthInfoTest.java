/*
 * Checks how AuthInfo splits raw bytes into a 16-bit cid and a 16-bit pid, both little-endian,
 * with the remaining bytes read as the UTF-8 licence.
 */
package com.selviro.suoaiheadset.other.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Auth info: cid LE16, pid LE16, licence UTF-8. */
public class AuthInfoTest {

    @Test
    public void parsesTheBrandsCidPidAndLicence() {
        // 0xB8, 0x22 read low byte first give 0x22B8 = 8888; 0x28, 0x00 give 40; the last three
        // bytes are the licence "L-7".
        AuthInfo info = new AuthInfo(new byte[]{(byte) 0xB8, 0x22, 0x28, 0x00, 'L', '-', '7'});
        assertEquals(8888, info.getCid());
        assertEquals(40, info.getPid());
        assertEquals("L-7", info.getLicense());
    }

    @Test
    public void otherCidIsReportedAsIs() {
        assertEquals(0x1234, new AuthInfo(new byte[]{0x34, 0x12, 0x02, 0x00}).getCid());
    }

    @Test
    public void emptyLicenceWhenNothingFollowsThePid() {
        // Exactly four bytes: cid and pid are read and nothing is left for the licence.
        assertEquals("", new AuthInfo(new byte[]{(byte) 0xB8, 0x22, 0x24, 0x00}).getLicense());
    }

    @Test
    public void tooShortDataIsNotTheBrand() {
        // Two bytes are fewer than the four that cid and pid need, and the test expects cid 0 and
        // an empty licence.
        AuthInfo info = new AuthInfo(new byte[]{(byte) 0xB8, 0x22});
        assertEquals(0, info.getCid());
        assertEquals("", info.getLicense());
    }
}
