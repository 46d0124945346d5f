/*
 * Builds a command payload in type-length-value form. A subclass supplies a map of tag bytes to
 * values, and generatePayload converts each value to bytes, dropping nulls and unsupported types.
 * It stores the result in tlvDataMap, then serializes that map into preGeneratedPayload, which the
 * base class reads through getPreGeneratedPayload. Both fields stay null until generatePayload
 * runs.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class TlvRequest extends Request {

    private Map<Byte, byte[]> tlvDataMap;

    protected byte[] preGeneratedPayload;

    public TlvRequest(byte cmdId) {
        super(cmdId);
    }

    protected byte[] emptyByteArray() {
        return new byte[]{};
    }

    public Map<Byte, byte[]> getTlvDataMap() {
        return this.tlvDataMap;
    }

    @Override
    protected byte[] getPreGeneratedPayload() {
        return this.preGeneratedPayload;
    }

    /**
     * A Byte becomes one byte, a Boolean becomes 1 or 0, and a byte[] is returned as is. Any other
     * type yields null, and generatePayload skips that entry.
     */
    protected byte[] objectToByteArray( Object objectValue ) {
        if (objectValue instanceof Byte) {
            return new byte[]{ (byte) objectValue };
        }
        if (objectValue instanceof Boolean) {
            return new byte[]{ (byte) (( boolean ) objectValue? 1 : 0) };
        }
        if (objectValue instanceof byte[]) {
            return (byte[]) objectValue;
        }
        return null;
    }

    protected abstract Map<Byte, Object> getTlvObjectMap();

    @Override
    protected void generatePayload() {
        // Collecting into a HashMap means entries are later written in hash order, not in the
        // order of the subclass's map.
        this.tlvDataMap = this.getTlvObjectMap().entrySet()
                .stream()
                .collect( ()-> new HashMap<>(),
                        ( map, entry )-> {
                            Object objValue = entry.getValue();
                            if (objValue != null) {
                                byte[] byteValue = this.objectToByteArray( objValue );
                                if (byteValue != null) {
                                    map.put( entry.getKey(), byteValue );
                                }
                            }
                        },
                        (map1, map2)-> map1.putAll( map2 ));
        this.preGeneratedPayload = this.generateTlvData( this.tlvDataMap );
    }

    protected byte[] generateTlvData( final Map<Byte, byte[]> tlvDataMap ) {
        ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
        // Each entry is written as its tag, one length byte, then the data, so tag 0x01 holding
        // Boolean true gives 01 01 01. Only the low eight bits of the length are written.
        tlvDataMap.forEach( ( key,value )-> {
            dataStream.write( key );
            dataStream.write( value.length );
            dataStream.write( value, 0, value.length );
        } );
        return dataStream.toByteArray();
    }
}
