package com.dalrito.sdk;

import android.os.Parcelable;

import app.ads.Buffer2;
import app.ads.Equality;
import app.ads.MessageAdapter;
import app.ads.ProtoReader;
import app.ads.ProtoWriter;

import java.io.EOFException;
import java.io.IOException;

/**
 * Protobuf-style message with two optional fields, delay (tag 1) and url (tag 2); any other tags
 * read in are kept as raw unknown bytes.
 */
public final class ResponseDelayUrl extends Message2<ResponseDelayUrl, Object> {

    public static final MessageAdapter ADAPTER = new ResponseDelayUrlAdapter();
    private static final long serialVersionUID = 0L;
    public static final Parcelable.Creator<ResponseDelayUrl> CREATOR = new Message2.ParcelCreator(ResponseDelayUrl.ADAPTER);
    public final Integer delay;
    public final String url;

    public static final class ResponseDelayUrlAdapter extends MessageAdapter {

        public ResponseDelayUrlAdapter() {
            super(WireType.LENGTH_DELIMITED, ResponseDelayUrl.class);
        }

        @Override
        public int encodedSize(Object o) {
            ResponseDelayUrl message = (ResponseDelayUrl) o;
            // Must match what encode writes: both tagged fields plus the unknown bytes copied
            // verbatim.
            return MessageAdapter.INTEGER.encodedSizeWithTag(1, message.delay) + MessageAdapter.STRING.encodedSizeWithTag(2, message.url) + message.unknownFields().size();
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            ByteString super_readBytes = ByteString.EMPTY;
            long beginMessage = reader.beginMessage();
            Integer delay = null;
            String url = null;
            Buffer2 unknownFieldsBuffer = null;
            ProtoWriter unknownFieldsWriter = null;
            while (true) {
                // A value of -1 marks the end of this message; any other value is a field tag.
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(beginMessage);
                    // Unknown fields collected while reading become the message's unknown bytes
                    if (unknownFieldsBuffer != null) {
                        byte[] bytes;
                        try {
                            bytes = unknownFieldsBuffer.readByteArray(unknownFieldsBuffer.size);
                        } catch (EOFException e) {
                            // The read asks for exactly the buffer's own size from memory, so
                            // running short is treated as impossible.
                            throw new AssertionError(e);
                        }
                        super_readBytes = new ByteString(bytes);
                    }
                    ResponseDelayUrl res = new ResponseDelayUrl(delay, url, super_readBytes);
                    return res;
                }
                switch (nextTag) {
                    case 1:
                        // If a tag repeats, the last value read wins.
                        delay = reader.readInt32();
                        break;
                    case 2:
                        url = (String) MessageAdapter.STRING.decode(reader);
                        break;
                    default:
                        // Unrecognised fields are decoded by their wire type and re-encoded under
                        // the same tag, so they survive a decode and re-encode round trip.
                        WireType wt = reader.peekedType;
                        Object val = wt.adapter().decode(reader);
                        try {
                            if (unknownFieldsBuffer == null) {
                                unknownFieldsBuffer = new Buffer2();
                                unknownFieldsWriter = new ProtoWriter(unknownFieldsBuffer);
                                // Bytes already held are written ahead of the new field and then
                                // cleared, so they are not counted twice.
                                unknownFieldsWriter.writeBytes(super_readBytes);
                                super_readBytes = ByteString.EMPTY;
                            }
                            wt.adapter().encodeWithTag(unknownFieldsWriter, nextTag, val);
                        } catch (IOException unused) {
                            throw new AssertionError();
                        }

                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, Object o) {
            ResponseDelayUrl message = (ResponseDelayUrl) o;
            MessageAdapter.INTEGER.encodeWithTag(writer, 1, message.delay);
            MessageAdapter.STRING.encodeWithTag(writer, 2, message.url);
            // Unknown bytes go last, after the known fields, matching encodedSize.
            writer.writeBytes(message.unknownFields());
        }
    }

    public ResponseDelayUrl(Integer delay, String url, ByteString requestUnknownBytes) {
        super(ADAPTER, requestUnknownBytes);
        this.delay = delay;
        this.url = url;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ResponseDelayUrl)) {
            return false;
        }
        ResponseDelayUrl o = (ResponseDelayUrl) other;
        // Unknown bytes count too: equal delay and url with different unknown bytes are not equal.
        if (!unknownFields().equals(o.unknownFields())
                || !Equality.equal(this.delay, o.delay)
                || !Equality.equal(this.url, o.url)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.cachedHashCode;
        // Zero means not yet computed, so a hash that really is 0 is recomputed on every call.
        if (result != 0) {
            return result;
        }
        int result2 = unknownFields().hashCode();
        Integer num = this.delay;
        // Nulls add 0. With unknown hash 0, delay 5 and url null: (0*37+5)*37+0 = 185.
        int hashCode = (((result2 * 37) + (num != null ? num.hashCode() : 0)) * 37) + (this.url != null ? this.url.hashCode() : 0);
        this.cachedHashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.delay != null) {
            sb.append(", delay=");
            sb.append(this.delay);
        }
        if (this.url != null) {
            sb.append(", url=");
            sb.append(this.url);
        }
        // Each field starts with ", " and the first two characters become the prefix: delay 5
        // gives "ResponseDelayUrl{delay=5}", and no fields gives "ResponseDelayUrl{}".
        return sb.replace(0, 2, "ResponseDelayUrl{").append('}').toString();
    }
}
