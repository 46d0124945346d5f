/*
 * Exercises the greenDAO store for devices and EQ settings on a fresh database. Before each test
 * the file is deleted, DBHelper opens it at the current schema, and a session without an identity
 * scope is made on it. After each test the helper is closed. The tests write entities with
 * insertOrReplace and read them back with queries keyed by the classic address or the device
 * address. They check which fields persist, how a repeated key is handled, deletion, and the order
 * and curves of custom EQs.
 */
package com.selviro.suoaiheadset.other.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selviro.suoaiheadset.other.bean.DaoMaster;
import com.selviro.suoaiheadset.other.bean.DaoSession;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.bean.DeviceInfoDao;
import com.selviro.suoaiheadset.other.bean.EqInfo;
import com.selviro.suoaiheadset.other.bean.EqInfoDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The greenDAO store opened the way AppApplication opens it, used with the queries DBUtils runs
 * (DBUtils itself needs AppApplication).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceStoreTest {

    private static final String MAC = "AA:BB:CC:DD:EE:01";

    private DBHelper helper;
    private DaoSession session;

    @Before
    public void openStore() {
        Application app = RuntimeEnvironment.getApplication();
        // Deleting the file first means DBHelper creates the tables anew and each test starts
        // empty.
        app.deleteDatabase(DBHelper.DBNAME);
        helper = new DBHelper(app);
        // With IdentityScopeType.None no entity is cached, so each query builds new objects from
        // the stored rows rather than handing back the object that was inserted.
        session = new DaoMaster(helper.getWritableDatabase()).newSession(IdentityScopeType.None);
    }

    @After
    public void closeStore() {
        helper.close();
    }

    private DeviceInfo findDevice(String mac) {
        // unique() returns null when no row matches and throws if more than one does.
        return session.getDeviceInfoDao().queryBuilder()
                .where(DeviceInfoDao.Properties.ClassicsAddress.eq(mac))
                .build().unique();
    }

    private static DeviceInfo device(String mac, String name) {
        DeviceInfo device = new DeviceInfo();
        device.setClassicsAddress(mac);
        device.setBleAddress("11:22:33:44:55:66");
        device.setName(name);
        device.setPID(36);
        device.setBID(9);
        device.setLicense("LIC-1");
        device.setLocation("Somewhere");
        device.setLongitude("113.5");
        device.setLatitude("22.25");
        // A non-zero last time shows the column is written and read rather than left at its
        // default.
        device.setLastTime(1700000000000L);
        return device;
    }

    @Test
    public void savedDeviceIsFoundByClassicAddressWithItsStoredFields() {
        session.getDeviceInfoDao().insertOrReplace(device(MAC, "soaiyX1"));

        DeviceInfo found = findDevice(MAC);
        assertEquals("soaiyX1", found.getName());
        assertEquals("11:22:33:44:55:66", found.getBleAddress());
        assertEquals(36, found.getPID());
        assertEquals(9, found.getBID());
        assertEquals("LIC-1", found.getLicense());
        assertEquals("Somewhere", found.getLocation());
        assertEquals("113.5", found.getLongitude());
        assertEquals("22.25", found.getLatitude());
        assertEquals(1700000000000L, found.getLastTime());
    }

    @Test
    public void runtimeStateIsNotStored() {
        DeviceInfo device = device(MAC, "soaiyX1");
        device.setConnect(true);
        device.setLeftBattery(80);
        // The runtime fields get non-default values before the insert, so reading back defaults
        // shows they are not stored.
        device.caseVersion = "v1.0.2";
        session.getDeviceInfoDao().insertOrReplace(device);

        DeviceInfo found = findDevice(MAC);
        // The test expects the defaults false, 0 and null here.
        assertFalse(found.isConnect());
        assertEquals(0, found.getLeftBattery());
        assertNull(found.caseVersion);
    }

    @Test
    public void savingTheSameAddressAgainReplacesTheRow() {
        session.getDeviceInfoDao().insertOrReplace(device(MAC, "old"));
        // Both rows share the primary key MAC, so INSERT OR REPLACE swaps the first row for the
        // second.
        session.getDeviceInfoDao().insertOrReplace(device(MAC, "new"));

        List<DeviceInfo> all = session.getDeviceInfoDao().loadAll();
        assertEquals(1, all.size());
        assertEquals("new", all.get(0).getName());
    }

    @Test
    public void deletedDeviceIsNoLongerFound() {
        session.getDeviceInfoDao().insertOrReplace(device(MAC, "soaiyX1"));
        session.getDeviceInfoDao().insertOrReplace(device("AA:BB:CC:DD:EE:02", "other"));

        // The entity loaded by findDevice supplies the key to delete.
        session.getDeviceInfoDao().delete(findDevice(MAC));

        assertNull(findDevice(MAC));
        // Only the second device is left.
        assertEquals(1, session.getDeviceInfoDao().count());
    }

    @Test
    public void customEqsOfADeviceComeBackInIndexOrderWithTheirCurves() {
        EqInfoDao eqDao = session.getEqInfoDao();
        EqInfo second = new EqInfo(null, MAC + "_custom2", "custom2", "Mine 2", 3, MAC, 1,
                false, true, 0L, Arrays.asList(1f, -2.5f), Arrays.asList(31, 62));
        EqInfo first = new EqInfo(null, MAC + "_custom1", "custom1", "Mine 1", 5, MAC, 0,
                true, true, 0L, Arrays.asList(4f, 0f), null);
        EqInfo preset = new EqInfo(null, MAC + "_pop", "pop", "", 0, MAC, 0,
                false, false, 0L, Arrays.asList(0f, 0f), null);
        // custom2 is inserted before custom1, so only the ascending CustomIndex sort can put
        // custom1 first. The preset row has the same device address but must fail the IsCustom
        // filter, which leaves two rows.
        eqDao.insertOrReplaceInTx(second, first, preset);

        // greenDAO combines the two where calls with AND.
        List<EqInfo> custom = eqDao.queryBuilder()
                .where(EqInfoDao.Properties.DeviceAddress.eq(MAC))
                .where(EqInfoDao.Properties.IsCustom.eq(true))
                .orderAsc(EqInfoDao.Properties.CustomIndex)
                .build().list();

        assertEquals(2, custom.size());
        assertEquals("custom1", custom.get(0).getName());
        assertTrue(custom.get(0).isSelect());
        assertEquals(Arrays.asList(4f, 0f), custom.get(0).getValues());
        assertNull(custom.get(0).getFreq());
        assertEquals(Arrays.asList(1f, -2.5f), custom.get(1).getValues());
        // List equality compares each element with equals, so the frequencies must come back as
        // Integers.
        assertEquals(Arrays.asList(31, 62), custom.get(1).getFreq());
    }
}
