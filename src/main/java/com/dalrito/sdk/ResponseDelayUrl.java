/*
 * Represents an optional int32 delay (field 1) and an optional string url (field 2) as a protobuf
 * message on the Wire runtime. The nested adapter converts bytes to instances and back. Decode
 * keeps any unrecognised tags as raw bytes, and encode writes the known fields and then those
 * bytes, so the unrecognised data survives a round trip. Builder and newBuilder copy values in
 * both directions, and the Parcelable creator reuses the same adapter. Equality and the cached
 * hash cover the unknown bytes as well as both fields.
 */
package com.dalrito.sdk;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import okio.Buffer;
import okio.ByteString;

import java.io.EOFException;
import java.io.IOException;

public final class ResponseDelayUrl extends AndroidMessage<ResponseDelayUrl, ResponseDelayUrl.Builder> {

    /**
     * The single adapter instance is shared by the constructor, the Parcelable creator and callers
     * that serialise or parse this message.
     */
    public static final ProtoAdapter ADAPTER = new ResponseDelayUrlAdapter();
    private static final long serialVersionUID = 0L;
    public static final Parcelable.Creator<ResponseDelayUrl> CREATOR = AndroidMessage.newCreator(ResponseDelayUrl.ADAPTER);
    public final Integer delay;
    public final String url;

    /**
     * The adapter is declared LENGTH_DELIMITED, so an embedded ResponseDelayUrl is written as a
     * length prefix followed by its own fields.
     */
    public static final class ResponseDelayUrlAdapter extends ProtoAdapter {

        public ResponseDelayUrlAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ResponseDelayUrl.class);
        }

        @Override
        public int encodedSize(Object o) {
            ResponseDelayUrl message = (ResponseDelayUrl) o;
            // Must match what encode writes: both tagged fields plus the unknown bytes copied
            // verbatim.
            // Absent (null) fields take no bytes and are not written.
            return (message.delay != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, message.delay) : 0)
                    + (message.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, message.url) : 0)
                    + message.unknownFields().size();
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            // The unknown bytes start empty and stay empty unless the message contains a tag other
            // than 1 or 2.
            ByteString super_readBytes = ByteString.EMPTY;
            long beginMessage = reader.beginMessage();
            Integer delay = null;
            String url = null;
            Buffer unknownFieldsBuffer = null;
            ProtoWriter unknownFieldsWriter = null;
            while (true) {
                // A tag of -1 means the reader has reached the end of this message's bytes. That
                // is the only way the loop exits.
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(beginMessage);
                    // Unknown fields collected while reading become the message's unknown bytes
                    if (unknownFieldsBuffer != null) {
                        byte[] bytes;
                        try {
                            bytes = unknownFieldsBuffer.readByteArray(unknownFieldsBuffer.size());
                        } catch (EOFException e) {
                            throw new AssertionError(e);
                        }
                        super_readBytes = ByteString.of(bytes);
                    }
                    ResponseDelayUrl res = new ResponseDelayUrl(delay, url, super_readBytes);
                    return res;
                }
                // If a tag appears twice, the later value overwrites the earlier one, so with
                // delay encoded as 3 and then 7 the result has delay 7.
                switch (nextTag) {
                    case 1:
                        delay = (Integer) ProtoAdapter.INT32.decode(reader);
                        break;
                    case 2:
                        url = (String) ProtoAdapter.STRING.decode(reader);
                        break;
                    default:
                        // An unrecognised field is read with the raw adapter for its wire type and
                        // written back under the same tag number. This keeps the field's bytes
                        // without needing to understand them.
                        FieldEncoding wt = reader.peekFieldEncoding();
                        ProtoAdapter rawAdapter = wt.rawProtoAdapter();
                        Object val = rawAdapter.decode(reader);
                        try {
                            // The buffer and writer are created only on the first unknown tag. Any
                            // earlier bytes are copied in first so nothing collected before is
                            // lost.
                            if (unknownFieldsBuffer == null) {
                                unknownFieldsBuffer = new Buffer();
                                unknownFieldsWriter = new ProtoWriter(unknownFieldsBuffer);
                                unknownFieldsWriter.writeBytes(super_readBytes);
                                super_readBytes = ByteString.EMPTY;
                            }
                            rawAdapter.encodeWithTag(unknownFieldsWriter, nextTag, val);
                        } catch (IOException unused) {
                            throw new AssertionError();
                        }

                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, Object o) throws IOException {
            // The fields are written in tag order, 1 and then 2, and a null field writes nothing
            // at all.
            ResponseDelayUrl message = (ResponseDelayUrl) o;
            if (message.delay != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, message.delay);
            }
            if (message.url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, message.url);
            }
            // The unknown bytes go last, exactly as decode captured them.
            writer.writeBytes(message.unknownFields());
        }
    }

    /**
     * Both builder fields start null, so build without any setters gives a message with no delay
     * and no url.
     */
    public static final class Builder extends Message.Builder<ResponseDelayUrl, Builder> {
        public Integer delay;
        public String url;

        public Builder delay(Integer delay) {
            this.delay = delay;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public ResponseDelayUrl build() {
            return new ResponseDelayUrl(delay, url, buildUnknownFields());
        }
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.delay = delay;
        builder.url = url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public ResponseDelayUrl(Integer delay, String url, ByteString requestUnknownBytes) {
        super(ADAPTER, requestUnknownBytes);
        this.delay = delay;
        this.url = url;
    }

    /**
     * Two messages are equal only when delay, url and the unknown bytes all match. Null fields
     * compare equal to each other.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ResponseDelayUrl)) {
            return false;
        }
        ResponseDelayUrl o = (ResponseDelayUrl) other;
        if (!unknownFields().equals(o.unknownFields())
                || !Internal.equals(this.delay, o.delay)
                || !Internal.equals(this.url, o.url)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is cached in an inherited field. A stored 0 is treated as not yet computed, so
        // a hash that really is 0 is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = unknownFields().hashCode();
        Integer num = this.delay;
        // The unknown bytes' hash is mixed with each field using the factor 37, and a null field
        // contributes 0.
        int hashCode = (((result2 * 37) + (num != null ? num.hashCode() : 0)) * 37) + (this.url != null ? this.url.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        // Each present field is appended with a leading ", ".
        StringBuilder sb = new StringBuilder();
        if (this.delay != null) {
            sb.append(", delay=");
            sb.append(this.delay);
        }
        if (this.url != null) {
            sb.append(", url=");
            sb.append(this.url);
        }
        // The first two characters, the leading ", ", are swapped for the class prefix. For
        // example, delay=5 with no url gives "ResponseDelayUrl{delay=5}", and with both fields
        // null the result is "ResponseDelayUrl{}".
        return sb.replace(0, 2, "ResponseDelayUrl{").append('}').toString();
    }
}
