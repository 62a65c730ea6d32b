/*
 * Immutable Wire protobuf message with four optional string fields on tags 1 to 4, plus any
 * unknown fields kept as raw bytes so they survive a decode and re-encode. ResponseWxInfoAdapter
 * sizes, writes and reads the wire form, Builder and newBuilder copy values in both directions,
 * and CREATOR lets the message cross Android Parcels through that same adapter. A null field means
 * absent: it is skipped when encoding, sizing and printing, and it compares equal only to another
 * null.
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

public final class ResponseWxInfo extends AndroidMessage<ResponseWxInfo, ResponseWxInfo.Builder> {
    /**
     * A single adapter is shared by the constructor, CREATOR and every encode or decode call; it
     * has to be declared before CREATOR, which reads it during static initialization.
     */
    public static final ProtoAdapter ADAPTER = new ResponseWxInfoAdapter();

    public static final Parcelable.Creator<ResponseWxInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);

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

    /**
     * Mutable staging area for a message; build() snapshots the four fields and any unknown fields
     * added to the builder.
     */
    public static final class Builder extends Message.Builder<ResponseWxInfo, Builder> {
        public String releaseType;
        public String programId;
        public String programPath;
        public String bindedApp;

        @Override
        public ResponseWxInfo build() {
            return new ResponseWxInfo(releaseType, programId, programPath, bindedApp, buildUnknownFields());
        }
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.releaseType = releaseType;
        builder.programId = programId;
        builder.programPath = programPath;
        builder.bindedApp = bindedApp;
        // Unknown fields are copied too, so a message built from this builder keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public ResponseWxInfo(String releaseType, String programId, String programPath, String bindedApp, ByteString unknownFields) {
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
        // Comparison is null-safe through Internal.equals; two messages that differ only in
        // unknown fields are not equal.
        return (((unknownFields().equals(o.unknownFields())) && Internal.equals(this.releaseType, o.releaseType) &&
                Internal.equals(this.programId, o.programId) && Internal.equals(this.programPath, o.programPath) &&
                Internal.equals(this.bindedApp, o.bindedApp)));
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field, with 0 meaning not yet computed, so a
        // message whose hash really is 0 recomputes it on every call. Fields are folded in tag
        // order with multiplier 37: with unknown-field hash u and all fields null the result is
        // u*37*37*37*37, wrapping on overflow.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + ((this.releaseType != null) ? this.releaseType.hashCode() : 0);
            result = result * 37 + ((this.programId != null) ? this.programId.hashCode() : 0);
            result = result * 37 + ((this.programPath != null) ? this.programPath.hashCode() : 0);
            result = result * 37 + ((this.bindedApp != null) ? this.bindedApp.hashCode() : 0);
            super.hashCode = result;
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
        // Each present field adds a leading ", "; replacing the first two characters turns ",
        // program_id=x" into "ResponseWxInfo{program_id=x}", and with no fields the replace on an
        // empty builder yields "ResponseWxInfo{}".
        return builder.replace(0, 2, "ResponseWxInfo{").append('}').toString();
    }

    public static final class ResponseWxInfoAdapter extends ProtoAdapter {

        public ResponseWxInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ResponseWxInfo.class);
        }

        @Override
        public int encodedSize(Object value) {
            ResponseWxInfo message = (ResponseWxInfo) value;
            // Must match encode exactly: the same null checks and tags, plus the raw unknown-field
            // bytes that encode appends.
            return (message.releaseType != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, message.releaseType) : 0) +
                    (message.programId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, message.programId) : 0) +
                    (message.programPath != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, message.programPath) : 0) +
                    (message.bindedApp != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, message.bindedApp) : 0) +
                    message.unknownFields().size();
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            String releaseType = null;
            String programId = null;
            String programPath = null;
            String bindedApp = null;
            Buffer freezeBytes = null;
            ProtoWriter writer = null;
            ByteString originUnknownFields = ByteString.EMPTY;
            long token = reader.beginMessage();
            int nextTag;
            // Reads until nextTag returns -1 at the end of this message; a repeated known tag
            // overwrites the earlier value, so the last one wins.
            while ((nextTag = reader.nextTag()) != -1) {
                int tag;
                switch (tag = nextTag) {
                    case 1:
                        releaseType = (String) ProtoAdapter.STRING.decode(reader);
                        continue;
                    case 2:
                        programId = (String) ProtoAdapter.STRING.decode(reader);
                        continue;
                    case 3:
                        programPath = (String) ProtoAdapter.STRING.decode(reader);
                        continue;
                    case 4:
                        bindedApp = (String) ProtoAdapter.STRING.decode(reader);
                        continue;
                }
                // Any other tag is decoded with the raw adapter for its wire type and re-encoded
                // under the same tag into a buffer created on first use.
                FieldEncoding wireType = reader.peekFieldEncoding();
                ProtoAdapter rawAdapter = wireType.rawProtoAdapter();
                Object value = rawAdapter.decode(reader);
                if (freezeBytes == null) {
                    freezeBytes = new Buffer();
                    writer = new ProtoWriter(freezeBytes);
                    // Writing to an in-memory okio Buffer does not fail with IOException, so an
                    // exception here is treated as impossible.
                    try {
                        writer.writeBytes(originUnknownFields);
                    } catch (IOException iOException) {
                        throw new AssertionError();
                    }
                    originUnknownFields = ByteString.EMPTY;
                }
                try {
                    rawAdapter.encodeWithTag(writer, tag, value);
                } catch (IOException iOException) {
                    throw new AssertionError();
                }
            }
            reader.endMessage(token);
            // Unknown fields collected while decoding become the message's unknown field bytes
            if (freezeBytes != null) {
                byte[] bytes;
                // Reading exactly the buffer's size cannot run out of bytes, which is why an
                // EOFException becomes an AssertionError.
                try {
                    bytes = freezeBytes.readByteArray(freezeBytes.size());
                } catch (EOFException e) {
                    throw new AssertionError(e);
                }
                originUnknownFields = ByteString.of(bytes);
            }
            // Fields never seen stay null, so absent values round-trip as absent.
            return new ResponseWxInfo(releaseType, programId, programPath, bindedApp, originUnknownFields);
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            ResponseWxInfo message = (ResponseWxInfo) value;
            if (message.releaseType != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, message.releaseType);
            }
            if (message.programId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, message.programId);
            }
            if (message.programPath != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, message.programPath);
            }
            if (message.bindedApp != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, message.bindedApp);
            }
            // Unknown fields are written last, after the known fields in tag order.
            writer.writeBytes(message.unknownFields());
        }
    }
}
