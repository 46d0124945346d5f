// Stand-in for the JieLi bluetooth_connect library (com.jieli.bluetooth_connect), which no registry serves: only what its callers use.
package com.jieli.bluetooth_connect.data;

import com.jieli.bluetooth_connect.bean.history.HistoryRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * History records, kept in memory for the life of the process (one record per address).
 */
public class HistoryRecordDbHelper {
    private static volatile HistoryRecordDbHelper instance;
    private final List<HistoryRecord> records = new ArrayList<>();

    public static HistoryRecordDbHelper getInstance() {
        if (instance == null) {
            synchronized (HistoryRecordDbHelper.class) {
                if (instance == null) {
                    instance = new HistoryRecordDbHelper();
                }
            }
        }
        return instance;
    }

    public synchronized List<HistoryRecord> getHistoryRecordList() {
        return new ArrayList<>(records);
    }

    /**
     * Inserts the record, replacing any record with the same address.
     */
    public synchronized void updateHistoryRecord(HistoryRecord record) {
        if (record == null) return;
        deleteHistoryRecord(record);
        records.add(record);
    }

    public synchronized void deleteHistoryRecord(HistoryRecord record) {
        if (record == null) return;
        for (int i = records.size() - 1; i >= 0; i--) {
            String address = records.get(i).getAddress();
            if (address != null && address.equals(record.getAddress())) {
                records.remove(i);
            }
        }
    }
}
