package com.dalrito.sdk;

import android.os.Parcelable;

import app.ads.Equality;
import app.ads.MessageAdapter;
import ads.MessageReader;
import ads.MessageWriter;
import ads.SegmentBuffer;

import java.io.EOFException;
import java.io.IOException;

/**
 * Immutable message with four optional strings on tags 1–4; an absent field stays null. Unknown
 * tags are kept as raw bytes and written back out on encode.
 */
public final class ResponseWxInfo extends ProtoMessage<ResponseWxInfo, Object> {
    public static final MessageAdapter ADAPTER = new ResponseWxInfoAdapter();

    public static final Parcelable.Creator<ResponseWxInfo> CREATOR = new ProtoMessage.AdapterCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * release_type
     */
    public final String releaseType;

    /**
     * program_id
     */
    public final String programId;

    /**
     * program_path
     */
    public final String programPath;

    /**
     * binded_app
     */
    public final String bindedApp;

    public ResponseWxInfo(String releaseType, String programId, String programPath, String bindedApp, ByteBlock unknownFields) {
        super(ADAPTER, unknownFields);
        this.releaseType = releaseType;
        this.programId = programId;
        this.programPath = programPath;
        this.bindedApp = bindedApp;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof ResponseWxInfo))
            return false;
        ResponseWxInfo o = (ResponseWxInfo) other;
        return (((unknownFields().equals(o.unknownFields())) && Equality.equal(this.releaseType, o.releaseType) &&
                Equality.equal(this.programId, o.programId) && Equality.equal(this.programPath, o.programPath) &&
                Equality.equal(this.bindedApp, o.bindedApp)));
    }

    @Override
    public int hashCode() {
        // The hash is cached in memoizedHashCode, with 0 meaning not yet computed, so a hash that
        // really is 0 is recomputed on every call. All fields are final, so the cache never goes
        // stale.
        int result = super.memoizedHashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + ((this.releaseType != null) ? this.releaseType.hashCode() : 0);
            result = result * 37 + ((this.programId != null) ? this.programId.hashCode() : 0);
            result = result * 37 + ((this.programPath != null) ? this.programPath.hashCode() : 0);
            result = result * 37 + ((this.bindedApp != null) ? this.bindedApp.hashCode() : 0);
            super.memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.releaseType != null)
            builder.append(", release_type=").append(this.releaseType);
        if (this.programId != null)
            builder.append(", program_id=").append(this.programId);
        if (this.programPath != null)
            builder.append(", program_path=").append(this.programPath);
        if (this.bindedApp != null)
            builder.append(", binded_app=").append(this.bindedApp);
        // Each present field begins with ", ", and the first two characters are replaced by the
        // class prefix. With only programId "a" the result is ResponseWxInfo{program_id=a}. With
        // no fields it is ResponseWxInfo{}.
        return builder.replace(0, 2, "ResponseWxInfo{").append('}').toString();
    }

    public static final class ResponseWxInfoAdapter extends MessageAdapter {

        public ResponseWxInfoAdapter() {
            super(WireType.LENGTH_DELIMITED, ResponseWxInfo.class);
        }

        @Override
        public int encodedSize(Object value) {
            ResponseWxInfo message = (ResponseWxInfo) value;
            // Must cover the same fields as encode, including the unknown bytes, or the length
            // prefix will not match what is written.
            return MessageAdapter.CODEC.encodedSizeWithTag(1, message.releaseType) +
                    MessageAdapter.CODEC.encodedSizeWithTag(2, message.programId) +
                    MessageAdapter.CODEC.encodedSizeWithTag(3, message.programPath) +
                    MessageAdapter.CODEC.encodedSizeWithTag(4, message.bindedApp) +
                    message.unknownFields().encodedSize();
        }

        @Override
        public Object decode(MessageReader reader) throws IOException {
            String releaseType = null;
            String programId = null;
            String programPath = null;
            String bindedApp = null;
            SegmentBuffer freezeBytes = null;
            MessageWriter writer = null;
            ByteBlock originUnknownFields = ByteBlock.EMPTY;
            long token = reader.beginMessage();
            int nextTag;
            // nextTag returns -1 at the end of the message. If a known tag repeats, the last value
            // wins.
            while ((nextTag = reader.nextTag()) != -1) {
                int tag;
                switch (tag = nextTag) {
                    case 1:
                        releaseType = (String) MessageAdapter.CODEC.decode(reader);
                        continue;
                    case 2:
                        programId = (String) MessageAdapter.CODEC.decode(reader);
                        continue;
                    case 3:
                        programPath = (String) MessageAdapter.CODEC.decode(reader);
                        continue;
                    case 4:
                        bindedApp = (String) MessageAdapter.CODEC.decode(reader);
                        continue;
                }
                // An unrecognised tag is decoded by its wire type and re-encoded under the same
                // tag, so it survives a round trip.
                WireType wireType = reader.fieldEncoding;
                Object value = wireType.getAdapter().decode(reader);
                // The buffer is created lazily on the first unknown field. Writes go to memory, so
                // an IOException is turned into an AssertionError.
                if (freezeBytes == null) {
                    freezeBytes = new SegmentBuffer();
                    writer = new MessageWriter(freezeBytes);
                    try {
                        writer.writeBytes(originUnknownFields);
                    } catch (IOException iOException) {
                        throw new AssertionError();
                    }
                    originUnknownFields = ByteBlock.EMPTY;
                }
                try {
                    wireType.getAdapter().encodeWithTag(writer, tag, value);
                } catch (IOException iOException) {
                    throw new AssertionError();
                }
            }
            reader.endMessage(token);
            // Unknown fields collected while decoding become the message's unknown field bytes
            if (freezeBytes != null) {
                byte[] bytes;
                try {
                    bytes = freezeBytes.readByteArray(freezeBytes.size);
                } catch (EOFException e) {
                    throw new AssertionError(e);
                }
                originUnknownFields = new ByteBlock(bytes);
            }
            return new ResponseWxInfo(releaseType, programId, programPath, bindedApp, originUnknownFields);
        }

        @Override
        public void encode(MessageWriter writer, Object value) throws IOException {
            ResponseWxInfo message = (ResponseWxInfo) value;
            MessageAdapter.CODEC.encodeWithTag(writer, 1, message.releaseType);
            MessageAdapter.CODEC.encodeWithTag(writer, 2, message.programId);
            MessageAdapter.CODEC.encodeWithTag(writer, 3, message.programPath);
            MessageAdapter.CODEC.encodeWithTag(writer, 4, message.bindedApp);
            // Unknown fields are written after the known ones, so re-encoding moves them to the
            // end.
            writer.writeBytes(message.unknownFields());
        }
    }
}
