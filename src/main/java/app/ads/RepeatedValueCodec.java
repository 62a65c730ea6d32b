/*
 * Wire ProtoAdapter for a repeated field that hands each element to valueCodec. A list is written
 * as one tagged entry per element, and its size is the sum of those entries' sizes. Decoding reads
 * one element per occurrence of the field and returns it wrapped in a single-item list. The
 * untagged encode and encodedSize throw, since this adapter only works through its tagged methods.
 */
package app.ads;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

/**
 * 重复值的编解码器
 */
public class RepeatedValueCodec extends ProtoAdapter {
    /**
     * The adapter for a single element, applied to every list entry.
     */
    public final ProtoAdapter valueCodec;

    public RepeatedValueCodec(ProtoAdapter adapter, FieldEncoding wireType, Class<?> type) {
        super(wireType, type);
        valueCodec = adapter;
    }

    @SuppressWarnings("CastToIncompatibleInterface")
    @Override
    public int encodedSizeWithTag(int fieldNumber, Object value) {
        List<Object> list = (List<Object>) value;
        int size = list.size();
        int totalSize = 0;
        for (int i = 0; i < size; i++) {
            // Each element adds its own tag plus value size. For example, three elements of 1 tag
            // byte and 2 value bytes each total 9 bytes.
            totalSize += valueCodec.encodedSizeWithTag(fieldNumber, list.get(i));
        }
        return totalSize;
    }

    @SuppressWarnings("CastToIncompatibleInterface")
    @Override
    public int encodedSize(Object value) {
        List<Object> list = (List<Object>) value;
        // Throws on every call, so callers must size lists through encodedSizeWithTag.
        throw new UnsupportedOperationException("Repeated values can only be sized with a tag.");
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
        return Collections.singletonList(valueCodec.decode(reader));
    }

    @SuppressWarnings("CastToIncompatibleInterface")
    @Override
    public void encodeWithTag(ProtoWriter writer, int fieldNumber, Object value) throws IOException {
        List<Object> list = (List<Object>) value;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // An empty list writes nothing, so the field is absent from the output.
            valueCodec.encodeWithTag(writer, fieldNumber, list.get(i));
        }
    }

    @SuppressWarnings("CastToIncompatibleInterface")
    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
        List<Object> list = (List<Object>) value;
        throw new UnsupportedOperationException("Repeated values can only be encoded with a tag.");
    }
}
