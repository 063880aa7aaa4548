package uk.co.lanbeza.luna.libs.sollavia_mobile_access;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/** Protobuf lite messages and enums exchanged with the mobile access SDK. */
public final class Models {
    private Models() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface TimestampCustomOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();
        int getNanos();
        long getSeconds();
        @Override
        boolean isInitialized();
    }

    public static final class TimestampCustom extends GeneratedMessageLite<TimestampCustom, TimestampCustom.Builder> implements TimestampCustomOrBuilder {
        private static final TimestampCustom DEFAULT_INSTANCE = new TimestampCustom();
        public static final int NANOS_FIELD_NUMBER = 2;
        private static volatile Parser<TimestampCustom> PARSER = null;
        public static final int SECONDS_FIELD_NUMBER = 1;
        private int nanos_;
        private long seconds_;

        public static final class Builder extends GeneratedMessageLite.Builder<TimestampCustom, Builder> implements TimestampCustomOrBuilder {
            private Builder() {
                super(TimestampCustom.DEFAULT_INSTANCE);
            }

            public Builder clearNanos() {
                copyOnWrite();
                ((TimestampCustom) this.instance).clearNanos();
                return this;
            }

            public Builder clearSeconds() {
                copyOnWrite();
                ((TimestampCustom) this.instance).clearSeconds();
                return this;
            }

            @Override
            public int getNanos() {
                return this.instance.getNanos();
            }

            @Override
            public long getSeconds() {
                return this.instance.getSeconds();
            }

            public Builder setNanos(int value) {
                copyOnWrite();
                ((TimestampCustom) this.instance).setNanos(value);
                return this;
            }

            public Builder setSeconds(long value) {
                copyOnWrite();
                ((TimestampCustom) this.instance).setSeconds(value);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(TimestampCustom.class, DEFAULT_INSTANCE);
        }

        private TimestampCustom() {
        }

        private void clearNanos() {
            this.nanos_ = 0;
        }

        private void clearSeconds() {
            this.seconds_ = 0;
        }

        public static TimestampCustom getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(TimestampCustom prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static TimestampCustom parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static TimestampCustom parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TimestampCustom parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TimestampCustom parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TimestampCustom parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TimestampCustom parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TimestampCustom parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TimestampCustom parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TimestampCustom parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TimestampCustom parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TimestampCustom parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TimestampCustom parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<TimestampCustom> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setNanos(int value) {
            this.nanos_ = value;
        }

        private void setSeconds(long value) {
            this.seconds_ = value;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TimestampCustom();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0004", new Object[]{"seconds_", "nanos_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<TimestampCustom> parser = PARSER;
                    if (parser == null) {
                        synchronized (TimestampCustom.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getNanos() {
            return this.nanos_;
        }

        @Override
        public long getSeconds() {
            return this.seconds_;
        }
    }

    public interface SollaviaErrorOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();
        String getDescription();
        ByteString getDescriptionBytes();
        int getErrorCode();
        Reason getReason();
        int getReasonValue();
        @Override
        boolean isInitialized();
    }

    public static final class SollaviaError extends GeneratedMessageLite<SollaviaError, SollaviaError.Builder> implements SollaviaErrorOrBuilder {
        private static final SollaviaError DEFAULT_INSTANCE = new SollaviaError();
        public static final int DESCRIPTION_FIELD_NUMBER = 2;
        public static final int ERRORCODE_FIELD_NUMBER = 1;
        private static volatile Parser<SollaviaError> PARSER = null;
        public static final int REASON_FIELD_NUMBER = 3;
        private String description_ = "";
        private int errorCode_;
        private int reason_;

        public static final class Builder extends GeneratedMessageLite.Builder<SollaviaError, Builder> implements SollaviaErrorOrBuilder {
            private Builder() {
                super(SollaviaError.DEFAULT_INSTANCE);
            }

            public Builder clearDescription() {
                copyOnWrite();
                ((SollaviaError) this.instance).clearDescription();
                return this;
            }

            public Builder clearErrorCode() {
                copyOnWrite();
                ((SollaviaError) this.instance).clearErrorCode();
                return this;
            }

            public Builder clearReason() {
                copyOnWrite();
                ((SollaviaError) this.instance).clearReason();
                return this;
            }

            @Override
            public String getDescription() {
                return this.instance.getDescription();
            }

            @Override
            public ByteString getDescriptionBytes() {
                return this.instance.getDescriptionBytes();
            }

            @Override
            public int getErrorCode() {
                return this.instance.getErrorCode();
            }

            @Override
            public Reason getReason() {
                return this.instance.getReason();
            }

            @Override
            public int getReasonValue() {
                return this.instance.getReasonValue();
            }

            public Builder setDescription(String value) {
                copyOnWrite();
                ((SollaviaError) this.instance).setDescription(value);
                return this;
            }

            public Builder setDescriptionBytes(ByteString value) {
                copyOnWrite();
                ((SollaviaError) this.instance).setDescriptionBytes(value);
                return this;
            }

            public Builder setErrorCode(int value) {
                copyOnWrite();
                ((SollaviaError) this.instance).setErrorCode(value);
                return this;
            }

            public Builder setReason(Reason value) {
                copyOnWrite();
                ((SollaviaError) this.instance).setReason(value);
                return this;
            }

            public Builder setReasonValue(int value) {
                copyOnWrite();
                ((SollaviaError) this.instance).setReasonValue(value);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(SollaviaError.class, DEFAULT_INSTANCE);
        }

        private SollaviaError() {
        }

        private void clearDescription() {
            this.description_ = getDefaultInstance().getDescription();
        }

        private void clearErrorCode() {
            this.errorCode_ = 0;
        }

        private void clearReason() {
            this.reason_ = 0;
        }

        public static SollaviaError getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SollaviaError prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static SollaviaError parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SollaviaError parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SollaviaError parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SollaviaError parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SollaviaError parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SollaviaError parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SollaviaError parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SollaviaError parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SollaviaError parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SollaviaError parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SollaviaError parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SollaviaError parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<SollaviaError> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setDescription(String value) {
            value.getClass();
            this.description_ = value;
        }

        private void setDescriptionBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.description_ = value.toStringUtf8();
        }

        private void setErrorCode(int value) {
            this.errorCode_ = value;
        }

        private void setReason(Reason value) {
            this.reason_ = value.getNumber();
        }

        private void setReasonValue(int value) {
            this.reason_ = value;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SollaviaError();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002\u0208\u0003\f", new Object[]{"errorCode_", "description_", "reason_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SollaviaError> parser = PARSER;
                    if (parser == null) {
                        synchronized (SollaviaError.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public String getDescription() {
            return this.description_;
        }

        @Override
        public ByteString getDescriptionBytes() {
            return ByteString.copyFromUtf8(this.description_);
        }

        @Override
        public int getErrorCode() {
            return this.errorCode_;
        }

        @Override
        public Reason getReason() {
            Reason result = Reason.forNumber(this.reason_);
            return result == null ? Reason.UNRECOGNIZED : result;
        }

        @Override
        public int getReasonValue() {
            return this.reason_;
        }
    }

    public interface RfInterfaceHolderOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();
        RfInterface getRfInterface();
        int getRfInterfaceValue();
        @Override
        boolean isInitialized();
    }

    public static final class RfInterfaceHolder extends GeneratedMessageLite<RfInterfaceHolder, RfInterfaceHolder.Builder> implements RfInterfaceHolderOrBuilder {
        private static final RfInterfaceHolder DEFAULT_INSTANCE = new RfInterfaceHolder();
        private static volatile Parser<RfInterfaceHolder> PARSER = null;
        public static final int RFINTERFACE_FIELD_NUMBER = 1;
        private int rfInterface_;

        public static final class Builder extends GeneratedMessageLite.Builder<RfInterfaceHolder, Builder> implements RfInterfaceHolderOrBuilder {
            private Builder() {
                super(RfInterfaceHolder.DEFAULT_INSTANCE);
            }

            public Builder clearRfInterface() {
                copyOnWrite();
                ((RfInterfaceHolder) this.instance).clearRfInterface();
                return this;
            }

            @Override
            public RfInterface getRfInterface() {
                return this.instance.getRfInterface();
            }

            @Override
            public int getRfInterfaceValue() {
                return this.instance.getRfInterfaceValue();
            }

            public Builder setRfInterface(RfInterface value) {
                copyOnWrite();
                ((RfInterfaceHolder) this.instance).setRfInterface(value);
                return this;
            }

            public Builder setRfInterfaceValue(int value) {
                copyOnWrite();
                ((RfInterfaceHolder) this.instance).setRfInterfaceValue(value);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(RfInterfaceHolder.class, DEFAULT_INSTANCE);
        }

        private RfInterfaceHolder() {
        }

        private void clearRfInterface() {
            this.rfInterface_ = 0;
        }

        public static RfInterfaceHolder getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(RfInterfaceHolder prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static RfInterfaceHolder parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RfInterfaceHolder parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RfInterfaceHolder parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RfInterfaceHolder parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RfInterfaceHolder parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RfInterfaceHolder parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RfInterfaceHolder parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RfInterfaceHolder parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RfInterfaceHolder parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RfInterfaceHolder parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RfInterfaceHolder parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RfInterfaceHolder parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<RfInterfaceHolder> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setRfInterface(RfInterface value) {
            this.rfInterface_ = value.getNumber();
        }

        private void setRfInterfaceValue(int value) {
            this.rfInterface_ = value;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RfInterfaceHolder();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", new Object[]{"rfInterface_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<RfInterfaceHolder> parser = PARSER;
                    if (parser == null) {
                        synchronized (RfInterfaceHolder.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public RfInterface getRfInterface() {
            RfInterface result = RfInterface.forNumber(this.rfInterface_);
            return result == null ? RfInterface.UNRECOGNIZED : result;
        }

        @Override
        public int getRfInterfaceValue() {
            return this.rfInterface_;
        }
    }

    public interface PeripheralResponseOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();
        String getLocalizedMessage();
        ByteString getLocalizedMessageBytes();
        int getStatusCode();
        int getTag();
        PeripheralType getType();
        int getTypeValue();
        @Override
        boolean isInitialized();
    }

    public static final class PeripheralResponse extends GeneratedMessageLite<PeripheralResponse, PeripheralResponse.Builder> implements PeripheralResponseOrBuilder {
        private static final PeripheralResponse DEFAULT_INSTANCE = new PeripheralResponse();
        public static final int LOCALIZEDMESSAGE_FIELD_NUMBER = 1;
        private static volatile Parser<PeripheralResponse> PARSER = null;
        public static final int STATUSCODE_FIELD_NUMBER = 4;
        public static final int TAG_FIELD_NUMBER = 3;
        public static final int TYPE_FIELD_NUMBER = 2;
        private String localizedMessage_ = "";
        private int statusCode_;
        private int tag_;
        private int type_;

        public static final class Builder extends GeneratedMessageLite.Builder<PeripheralResponse, Builder> implements PeripheralResponseOrBuilder {
            private Builder() {
                super(PeripheralResponse.DEFAULT_INSTANCE);
            }

            public Builder clearLocalizedMessage() {
                copyOnWrite();
                ((PeripheralResponse) this.instance).clearLocalizedMessage();
                return this;
            }

            public Builder clearStatusCode() {
                copyOnWrite();
                ((PeripheralResponse) this.instance).clearStatusCode();
                return this;
            }

            public Builder clearTag() {
                copyOnWrite();
                ((PeripheralResponse) this.instance).clearTag();
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                ((PeripheralResponse) this.instance).clearType();
                return this;
            }

            @Override
            public String getLocalizedMessage() {
                return this.instance.getLocalizedMessage();
            }

            @Override
            public ByteString getLocalizedMessageBytes() {
                return this.instance.getLocalizedMessageBytes();
            }

            @Override
            public int getStatusCode() {
                return this.instance.getStatusCode();
            }

            @Override
            public int getTag() {
                return this.instance.getTag();
            }

            @Override
            public PeripheralType getType() {
                return this.instance.getType();
            }

            @Override
            public int getTypeValue() {
                return this.instance.getTypeValue();
            }

            public Builder setLocalizedMessage(String value) {
                copyOnWrite();
                ((PeripheralResponse) this.instance).setLocalizedMessage(value);
                return this;
            }

            public Builder setLocalizedMessageBytes(ByteString value) {
                copyOnWrite();
                ((PeripheralResponse) this.instance).setLocalizedMessageBytes(value);
                return this;
            }

            public Builder setStatusCode(int value) {
                copyOnWrite();
                ((PeripheralResponse) this.instance).setStatusCode(value);
                return this;
            }

            public Builder setTag(int value) {
                copyOnWrite();
                ((PeripheralResponse) this.instance).setTag(value);
                return this;
            }

            public Builder setType(PeripheralType value) {
                copyOnWrite();
                ((PeripheralResponse) this.instance).setType(value);
                return this;
            }

            public Builder setTypeValue(int value) {
                copyOnWrite();
                ((PeripheralResponse) this.instance).setTypeValue(value);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(PeripheralResponse.class, DEFAULT_INSTANCE);
        }

        private PeripheralResponse() {
        }

        private void clearLocalizedMessage() {
            this.localizedMessage_ = getDefaultInstance().getLocalizedMessage();
        }

        private void clearStatusCode() {
            this.statusCode_ = 0;
        }

        private void clearTag() {
            this.tag_ = 0;
        }

        private void clearType() {
            this.type_ = 0;
        }

        public static PeripheralResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(PeripheralResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static PeripheralResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PeripheralResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PeripheralResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PeripheralResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PeripheralResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PeripheralResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PeripheralResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PeripheralResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PeripheralResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PeripheralResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PeripheralResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PeripheralResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<PeripheralResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setLocalizedMessage(String value) {
            value.getClass();
            this.localizedMessage_ = value;
        }

        private void setLocalizedMessageBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.localizedMessage_ = value.toStringUtf8();
        }

        private void setStatusCode(int value) {
            this.statusCode_ = value;
        }

        private void setTag(int value) {
            this.tag_ = value;
        }

        private void setType(PeripheralType value) {
            this.type_ = value.getNumber();
        }

        private void setTypeValue(int value) {
            this.type_ = value;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PeripheralResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\f\u0003\u000b\u0004\u000b", new Object[]{"localizedMessage_", "type_", "tag_", "statusCode_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<PeripheralResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (PeripheralResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public String getLocalizedMessage() {
            return this.localizedMessage_;
        }

        @Override
        public ByteString getLocalizedMessageBytes() {
            return ByteString.copyFromUtf8(this.localizedMessage_);
        }

        @Override
        public int getStatusCode() {
            return this.statusCode_;
        }

        @Override
        public int getTag() {
            return this.tag_;
        }

        @Override
        public PeripheralType getType() {
            PeripheralType result = PeripheralType.forNumber(this.type_);
            return result == null ? PeripheralType.UNRECOGNIZED : result;
        }

        @Override
        public int getTypeValue() {
            return this.type_;
        }
    }

    public interface VirtualKeyCountOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();
        int getVirtualKeyCount();
        @Override
        boolean isInitialized();
    }

    public static final class VirtualKeyCount extends GeneratedMessageLite<VirtualKeyCount, VirtualKeyCount.Builder> implements VirtualKeyCountOrBuilder {
        private static final VirtualKeyCount DEFAULT_INSTANCE = new VirtualKeyCount();
        private static volatile Parser<VirtualKeyCount> PARSER = null;
        public static final int VIRTUALKEYCOUNT_FIELD_NUMBER = 1;
        private int virtualKeyCount_;

        public static final class Builder extends GeneratedMessageLite.Builder<VirtualKeyCount, Builder> implements VirtualKeyCountOrBuilder {
            private Builder() {
                super(VirtualKeyCount.DEFAULT_INSTANCE);
            }

            public Builder clearVirtualKeyCount() {
                copyOnWrite();
                ((VirtualKeyCount) this.instance).clearVirtualKeyCount();
                return this;
            }

            @Override
            public int getVirtualKeyCount() {
                return this.instance.getVirtualKeyCount();
            }

            public Builder setVirtualKeyCount(int value) {
                copyOnWrite();
                ((VirtualKeyCount) this.instance).setVirtualKeyCount(value);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(VirtualKeyCount.class, DEFAULT_INSTANCE);
        }

        private VirtualKeyCount() {
        }

        private void clearVirtualKeyCount() {
            this.virtualKeyCount_ = 0;
        }

        public static VirtualKeyCount getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(VirtualKeyCount prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static VirtualKeyCount parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static VirtualKeyCount parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VirtualKeyCount parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VirtualKeyCount parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VirtualKeyCount parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VirtualKeyCount parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VirtualKeyCount parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VirtualKeyCount parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VirtualKeyCount parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VirtualKeyCount parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VirtualKeyCount parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VirtualKeyCount parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<VirtualKeyCount> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setVirtualKeyCount(int value) {
            this.virtualKeyCount_ = value;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new VirtualKeyCount();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u000b", new Object[]{"virtualKeyCount_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<VirtualKeyCount> parser = PARSER;
                    if (parser == null) {
                        synchronized (VirtualKeyCount.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getVirtualKeyCount() {
            return this.virtualKeyCount_;
        }
    }

    public interface PeripheralResponsesOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();
        PeripheralResponse getPeripheralResponses(int i);
        int getPeripheralResponsesCount();
        List<PeripheralResponse> getPeripheralResponsesList();
        @Override
        boolean isInitialized();
    }

    public static final class PeripheralResponses extends GeneratedMessageLite<PeripheralResponses, PeripheralResponses.Builder> implements PeripheralResponsesOrBuilder {
        private static final PeripheralResponses DEFAULT_INSTANCE = new PeripheralResponses();
        private static volatile Parser<PeripheralResponses> PARSER = null;
        public static final int PERIPHERALRESPONSES_FIELD_NUMBER = 1;
        private Internal.ProtobufList<PeripheralResponse> peripheralResponses_ = GeneratedMessageLite.emptyProtobufList();

        public static final class Builder extends GeneratedMessageLite.Builder<PeripheralResponses, Builder> implements PeripheralResponsesOrBuilder {
            private Builder() {
                super(PeripheralResponses.DEFAULT_INSTANCE);
            }

            public Builder addAllPeripheralResponses(Iterable<? extends PeripheralResponse> values) {
                copyOnWrite();
                ((PeripheralResponses) this.instance).addAllPeripheralResponses(values);
                return this;
            }

            public Builder addPeripheralResponses(int index, PeripheralResponse value) {
                copyOnWrite();
                ((PeripheralResponses) this.instance).addPeripheralResponses(index, value);
                return this;
            }

            public Builder addPeripheralResponses(int index, PeripheralResponse.Builder builderForValue) {
                copyOnWrite();
                ((PeripheralResponses) this.instance).addPeripheralResponses(index, builderForValue.build());
                return this;
            }

            public Builder addPeripheralResponses(PeripheralResponse value) {
                copyOnWrite();
                ((PeripheralResponses) this.instance).addPeripheralResponses(value);
                return this;
            }

            public Builder addPeripheralResponses(PeripheralResponse.Builder builderForValue) {
                copyOnWrite();
                ((PeripheralResponses) this.instance).addPeripheralResponses(builderForValue.build());
                return this;
            }

            public Builder clearPeripheralResponses() {
                copyOnWrite();
                ((PeripheralResponses) this.instance).clearPeripheralResponses();
                return this;
            }

            @Override
            public PeripheralResponse getPeripheralResponses(int index) {
                return this.instance.getPeripheralResponses(index);
            }

            @Override
            public int getPeripheralResponsesCount() {
                return this.instance.getPeripheralResponsesCount();
            }

            @Override
            public List<PeripheralResponse> getPeripheralResponsesList() {
                return Collections.unmodifiableList(((PeripheralResponses) this.instance).getPeripheralResponsesList());
            }

            public Builder removePeripheralResponses(int index) {
                copyOnWrite();
                ((PeripheralResponses) this.instance).removePeripheralResponses(index);
                return this;
            }

            public Builder setPeripheralResponses(int index, PeripheralResponse value) {
                copyOnWrite();
                ((PeripheralResponses) this.instance).setPeripheralResponses(index, value);
                return this;
            }

            public Builder setPeripheralResponses(int index, PeripheralResponse.Builder builderForValue) {
                copyOnWrite();
                ((PeripheralResponses) this.instance).setPeripheralResponses(index, builderForValue.build());
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(PeripheralResponses.class, DEFAULT_INSTANCE);
        }

        private PeripheralResponses() {
        }

        private void addAllPeripheralResponses(Iterable<? extends PeripheralResponse> values) {
            ensurePeripheralResponsesIsMutable();
            AbstractMessageLite.addAll(values, this.peripheralResponses_);
        }

        private void addPeripheralResponses(int index, PeripheralResponse value) {
            value.getClass();
            ensurePeripheralResponsesIsMutable();
            this.peripheralResponses_.add(index, value);
        }

        private void addPeripheralResponses(PeripheralResponse value) {
            value.getClass();
            ensurePeripheralResponsesIsMutable();
            this.peripheralResponses_.add(value);
        }

        private void clearPeripheralResponses() {
            this.peripheralResponses_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void ensurePeripheralResponsesIsMutable() {
            if (!this.peripheralResponses_.isModifiable()) {
                this.peripheralResponses_ = GeneratedMessageLite.mutableCopy(this.peripheralResponses_);
            }
        }

        public static PeripheralResponses getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(PeripheralResponses prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static PeripheralResponses parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PeripheralResponses parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PeripheralResponses parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PeripheralResponses parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PeripheralResponses parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PeripheralResponses parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PeripheralResponses parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PeripheralResponses parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PeripheralResponses parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PeripheralResponses parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PeripheralResponses parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PeripheralResponses parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<PeripheralResponses> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void removePeripheralResponses(int index) {
            ensurePeripheralResponsesIsMutable();
            this.peripheralResponses_.remove(index);
        }

        private void setPeripheralResponses(int index, PeripheralResponse value) {
            value.getClass();
            ensurePeripheralResponsesIsMutable();
            this.peripheralResponses_.set(index, value);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PeripheralResponses();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"peripheralResponses_", PeripheralResponse.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<PeripheralResponses> parser = PARSER;
                    if (parser == null) {
                        synchronized (PeripheralResponses.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public PeripheralResponse getPeripheralResponses(int index) {
            return this.peripheralResponses_.get(index);
        }

        @Override
        public int getPeripheralResponsesCount() {
            return this.peripheralResponses_.size();
        }

        @Override
        public List<PeripheralResponse> getPeripheralResponsesList() {
            return this.peripheralResponses_;
        }

        public PeripheralResponseOrBuilder getPeripheralResponsesOrBuilder(int index) {
            return this.peripheralResponses_.get(index);
        }

        public List<? extends PeripheralResponseOrBuilder> getPeripheralResponsesOrBuilderList() {
            return this.peripheralResponses_;
        }
    }

    public interface VirtualKeyOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();
        String getDescription();
        ByteString getDescriptionBytes();
        boolean getDisplayMobileIdMachineReadable();
        String getDisplayName();
        ByteString getDisplayNameBytes();
        String getId();
        ByteString getIdBytes();
        boolean getIsActivated();
        boolean getIsDynamicCredential();
        boolean getIsStaticCredential();
        MetaData getMetaData();
        int getProjectId();
        String getSdkDisplayName();
        ByteString getSdkDisplayNameBytes();
        VirtualKeyState getState();
        int getStateValue();
        boolean getSupportsBle();
        boolean getSupportsNfcHce();
        boolean hasMetaData();
        @Override
        boolean isInitialized();
    }

    public static final class VirtualKey extends GeneratedMessageLite<VirtualKey, VirtualKey.Builder> implements VirtualKeyOrBuilder {
        private static final VirtualKey DEFAULT_INSTANCE = new VirtualKey();
        public static final int DESCRIPTION_FIELD_NUMBER = 2;
        public static final int DISPLAYMOBILEIDMACHINEREADABLE_FIELD_NUMBER = 10;
        public static final int DISPLAYNAME_FIELD_NUMBER = 1;
        public static final int ID_FIELD_NUMBER = 3;
        public static final int ISACTIVATED_FIELD_NUMBER = 9;
        public static final int ISDYNAMICCREDENTIAL_FIELD_NUMBER = 6;
        public static final int ISSTATICCREDENTIAL_FIELD_NUMBER = 5;
        public static final int METADATA_FIELD_NUMBER = 12;
        private static volatile Parser<VirtualKey> PARSER = null;
        public static final int PROJECTID_FIELD_NUMBER = 4;
        public static final int SDKDISPLAYNAME_FIELD_NUMBER = 13;
        public static final int STATE_FIELD_NUMBER = 11;
        public static final int SUPPORTSBLE_FIELD_NUMBER = 7;
        public static final int SUPPORTSNFCHCE_FIELD_NUMBER = 8;
        private String description_ = "";
        private boolean displayMobileIdMachineReadable_;
        private String displayName_ = "";
        private String id_ = "";
        private boolean isActivated_;
        private boolean isDynamicCredential_;
        private boolean isStaticCredential_;
        private MetaData metaData_;
        private int projectId_;
        private String sdkDisplayName_ = "";
        private int state_;
        private boolean supportsBle_;
        private boolean supportsNfcHce_;

        public static final class Builder extends GeneratedMessageLite.Builder<VirtualKey, Builder> implements VirtualKeyOrBuilder {
            private Builder() {
                super(VirtualKey.DEFAULT_INSTANCE);
            }

            public Builder clearDescription() {
                copyOnWrite();
                ((VirtualKey) this.instance).clearDescription();
                return this;
            }

            public Builder clearDisplayMobileIdMachineReadable() {
                copyOnWrite();
                ((VirtualKey) this.instance).clearDisplayMobileIdMachineReadable();
                return this;
            }

            public Builder clearDisplayName() {
                copyOnWrite();
                ((VirtualKey) this.instance).clearDisplayName();
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((VirtualKey) this.instance).clearId();
                return this;
            }

            public Builder clearIsActivated() {
                copyOnWrite();
                ((VirtualKey) this.instance).clearIsActivated();
                return this;
            }

            public Builder clearIsDynamicCredential() {
                copyOnWrite();
                ((VirtualKey) this.instance).clearIsDynamicCredential();
                return this;
            }

            public Builder clearIsStaticCredential() {
                copyOnWrite();
                ((VirtualKey) this.instance).clearIsStaticCredential();
                return this;
            }

            public Builder clearMetaData() {
                copyOnWrite();
                ((VirtualKey) this.instance).clearMetaData();
                return this;
            }

            public Builder clearProjectId() {
                copyOnWrite();
                ((VirtualKey) this.instance).clearProjectId();
                return this;
            }

            public Builder clearSdkDisplayName() {
                copyOnWrite();
                ((VirtualKey) this.instance).clearSdkDisplayName();
                return this;
            }

            public Builder clearState() {
                copyOnWrite();
                ((VirtualKey) this.instance).clearState();
                return this;
            }

            public Builder clearSupportsBle() {
                copyOnWrite();
                ((VirtualKey) this.instance).clearSupportsBle();
                return this;
            }

            public Builder clearSupportsNfcHce() {
                copyOnWrite();
                ((VirtualKey) this.instance).clearSupportsNfcHce();
                return this;
            }

            @Override
            public String getDescription() {
                return this.instance.getDescription();
            }

            @Override
            public ByteString getDescriptionBytes() {
                return this.instance.getDescriptionBytes();
            }

            @Override
            public boolean getDisplayMobileIdMachineReadable() {
                return this.instance.getDisplayMobileIdMachineReadable();
            }

            @Override
            public String getDisplayName() {
                return this.instance.getDisplayName();
            }

            @Override
            public ByteString getDisplayNameBytes() {
                return this.instance.getDisplayNameBytes();
            }

            @Override
            public String getId() {
                return this.instance.getId();
            }

            @Override
            public ByteString getIdBytes() {
                return this.instance.getIdBytes();
            }

            @Override
            public boolean getIsActivated() {
                return this.instance.getIsActivated();
            }

            @Override
            public boolean getIsDynamicCredential() {
                return this.instance.getIsDynamicCredential();
            }

            @Override
            public boolean getIsStaticCredential() {
                return this.instance.getIsStaticCredential();
            }

            @Override
            public MetaData getMetaData() {
                return this.instance.getMetaData();
            }

            @Override
            public int getProjectId() {
                return this.instance.getProjectId();
            }

            @Override
            public String getSdkDisplayName() {
                return this.instance.getSdkDisplayName();
            }

            @Override
            public ByteString getSdkDisplayNameBytes() {
                return this.instance.getSdkDisplayNameBytes();
            }

            @Override
            public VirtualKeyState getState() {
                return this.instance.getState();
            }

            @Override
            public int getStateValue() {
                return this.instance.getStateValue();
            }

            @Override
            public boolean getSupportsBle() {
                return this.instance.getSupportsBle();
            }

            @Override
            public boolean getSupportsNfcHce() {
                return this.instance.getSupportsNfcHce();
            }

            @Override
            public boolean hasMetaData() {
                return this.instance.hasMetaData();
            }

            public Builder mergeMetaData(MetaData value) {
                copyOnWrite();
                ((VirtualKey) this.instance).mergeMetaData(value);
                return this;
            }

            public Builder setDescription(String value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setDescription(value);
                return this;
            }

            public Builder setDescriptionBytes(ByteString value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setDescriptionBytes(value);
                return this;
            }

            public Builder setDisplayMobileIdMachineReadable(boolean value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setDisplayMobileIdMachineReadable(value);
                return this;
            }

            public Builder setDisplayName(String value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setDisplayName(value);
                return this;
            }

            public Builder setDisplayNameBytes(ByteString value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setDisplayNameBytes(value);
                return this;
            }

            public Builder setId(String value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setId(value);
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setIdBytes(value);
                return this;
            }

            public Builder setIsActivated(boolean value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setIsActivated(value);
                return this;
            }

            public Builder setIsDynamicCredential(boolean value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setIsDynamicCredential(value);
                return this;
            }

            public Builder setIsStaticCredential(boolean value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setIsStaticCredential(value);
                return this;
            }

            public Builder setMetaData(MetaData value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setMetaData(value);
                return this;
            }

            public Builder setMetaData(MetaData.Builder builderForValue) {
                copyOnWrite();
                ((VirtualKey) this.instance).setMetaData(builderForValue.build());
                return this;
            }

            public Builder setProjectId(int value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setProjectId(value);
                return this;
            }

            public Builder setSdkDisplayName(String value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setSdkDisplayName(value);
                return this;
            }

            public Builder setSdkDisplayNameBytes(ByteString value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setSdkDisplayNameBytes(value);
                return this;
            }

            public Builder setState(VirtualKeyState value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setState(value);
                return this;
            }

            public Builder setStateValue(int value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setStateValue(value);
                return this;
            }

            public Builder setSupportsBle(boolean value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setSupportsBle(value);
                return this;
            }

            public Builder setSupportsNfcHce(boolean value) {
                copyOnWrite();
                ((VirtualKey) this.instance).setSupportsNfcHce(value);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(VirtualKey.class, DEFAULT_INSTANCE);
        }

        private VirtualKey() {
        }

        private void clearDescription() {
            this.description_ = getDefaultInstance().getDescription();
        }

        private void clearDisplayMobileIdMachineReadable() {
            this.displayMobileIdMachineReadable_ = false;
        }

        private void clearDisplayName() {
            this.displayName_ = getDefaultInstance().getDisplayName();
        }

        private void clearId() {
            this.id_ = getDefaultInstance().getId();
        }

        private void clearIsActivated() {
            this.isActivated_ = false;
        }

        private void clearIsDynamicCredential() {
            this.isDynamicCredential_ = false;
        }

        private void clearIsStaticCredential() {
            this.isStaticCredential_ = false;
        }

        private void clearMetaData() {
            this.metaData_ = null;
        }

        private void clearProjectId() {
            this.projectId_ = 0;
        }

        private void clearSdkDisplayName() {
            this.sdkDisplayName_ = getDefaultInstance().getSdkDisplayName();
        }

        private void clearState() {
            this.state_ = 0;
        }

        private void clearSupportsBle() {
            this.supportsBle_ = false;
        }

        private void clearSupportsNfcHce() {
            this.supportsNfcHce_ = false;
        }

        public static VirtualKey getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeMetaData(MetaData value) {
            value.getClass();
            MetaData current = this.metaData_;
            if (current != null && current != MetaData.getDefaultInstance()) {
                this.metaData_ = MetaData.newBuilder(this.metaData_).mergeFrom(value).buildPartial();
            } else {
                this.metaData_ = value;
            }
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(VirtualKey prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static VirtualKey parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static VirtualKey parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VirtualKey parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VirtualKey parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VirtualKey parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VirtualKey parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VirtualKey parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VirtualKey parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VirtualKey parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VirtualKey parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VirtualKey parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VirtualKey parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<VirtualKey> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setDescription(String value) {
            value.getClass();
            this.description_ = value;
        }

        private void setDescriptionBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.description_ = value.toStringUtf8();
        }

        private void setDisplayMobileIdMachineReadable(boolean value) {
            this.displayMobileIdMachineReadable_ = value;
        }

        private void setDisplayName(String value) {
            value.getClass();
            this.displayName_ = value;
        }

        private void setDisplayNameBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.displayName_ = value.toStringUtf8();
        }

        private void setId(String value) {
            value.getClass();
            this.id_ = value;
        }

        private void setIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
        }

        private void setIsActivated(boolean value) {
            this.isActivated_ = value;
        }

        private void setIsDynamicCredential(boolean value) {
            this.isDynamicCredential_ = value;
        }

        private void setIsStaticCredential(boolean value) {
            this.isStaticCredential_ = value;
        }

        private void setMetaData(MetaData value) {
            value.getClass();
            this.metaData_ = value;
        }

        private void setProjectId(int value) {
            this.projectId_ = value;
        }

        private void setSdkDisplayName(String value) {
            value.getClass();
            this.sdkDisplayName_ = value;
        }

        private void setSdkDisplayNameBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.sdkDisplayName_ = value.toStringUtf8();
        }

        private void setState(VirtualKeyState value) {
            this.state_ = value.getNumber();
        }

        private void setStateValue(int value) {
            this.state_ = value;
        }

        private void setSupportsBle(boolean value) {
            this.supportsBle_ = value;
        }

        private void setSupportsNfcHce(boolean value) {
            this.supportsNfcHce_ = value;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new VirtualKey();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u000b\u0005\u0007\u0006\u0007\u0007\u0007\b\u0007\t\u0007\n\u0007\u000b\f\f\t\r\u0208", new Object[]{"displayName_", "description_", "id_", "projectId_", "isStaticCredential_", "isDynamicCredential_", "supportsBle_", "supportsNfcHce_", "isActivated_", "displayMobileIdMachineReadable_", "state_", "metaData_", "sdkDisplayName_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<VirtualKey> parser = PARSER;
                    if (parser == null) {
                        synchronized (VirtualKey.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public String getDescription() {
            return this.description_;
        }

        @Override
        public ByteString getDescriptionBytes() {
            return ByteString.copyFromUtf8(this.description_);
        }

        @Override
        public boolean getDisplayMobileIdMachineReadable() {
            return this.displayMobileIdMachineReadable_;
        }

        @Override
        public String getDisplayName() {
            return this.displayName_;
        }

        @Override
        public ByteString getDisplayNameBytes() {
            return ByteString.copyFromUtf8(this.displayName_);
        }

        @Override
        public String getId() {
            return this.id_;
        }

        @Override
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        @Override
        public boolean getIsActivated() {
            return this.isActivated_;
        }

        @Override
        public boolean getIsDynamicCredential() {
            return this.isDynamicCredential_;
        }

        @Override
        public boolean getIsStaticCredential() {
            return this.isStaticCredential_;
        }

        @Override
        public MetaData getMetaData() {
            return this.metaData_ == null ? MetaData.getDefaultInstance() : this.metaData_;
        }

        @Override
        public int getProjectId() {
            return this.projectId_;
        }

        @Override
        public String getSdkDisplayName() {
            return this.sdkDisplayName_;
        }

        @Override
        public ByteString getSdkDisplayNameBytes() {
            return ByteString.copyFromUtf8(this.sdkDisplayName_);
        }

        @Override
        public VirtualKeyState getState() {
            VirtualKeyState result = VirtualKeyState.forNumber(this.state_);
            return result == null ? VirtualKeyState.UNRECOGNIZED : result;
        }

        @Override
        public int getStateValue() {
            return this.state_;
        }

        @Override
        public boolean getSupportsBle() {
            return this.supportsBle_;
        }

        @Override
        public boolean getSupportsNfcHce() {
            return this.supportsNfcHce_;
        }

        @Override
        public boolean hasMetaData() {
            return this.metaData_ != null;
        }
    }

    public interface VirtualKeysOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();
        VirtualKey getVirtualKeys(int i);
        int getVirtualKeysCount();
        List<VirtualKey> getVirtualKeysList();
        @Override
        boolean isInitialized();
    }

    public static final class VirtualKeys extends GeneratedMessageLite<VirtualKeys, VirtualKeys.Builder> implements VirtualKeysOrBuilder {
        private static final VirtualKeys DEFAULT_INSTANCE = new VirtualKeys();
        private static volatile Parser<VirtualKeys> PARSER = null;
        public static final int VIRTUALKEYS_FIELD_NUMBER = 1;
        private Internal.ProtobufList<VirtualKey> virtualKeys_ = GeneratedMessageLite.emptyProtobufList();

        public static final class Builder extends GeneratedMessageLite.Builder<VirtualKeys, Builder> implements VirtualKeysOrBuilder {
            private Builder() {
                super(VirtualKeys.DEFAULT_INSTANCE);
            }

            public Builder addAllVirtualKeys(Iterable<? extends VirtualKey> values) {
                copyOnWrite();
                ((VirtualKeys) this.instance).addAllVirtualKeys(values);
                return this;
            }

            public Builder addVirtualKeys(int index, VirtualKey value) {
                copyOnWrite();
                ((VirtualKeys) this.instance).addVirtualKeys(index, value);
                return this;
            }

            public Builder addVirtualKeys(int index, VirtualKey.Builder builderForValue) {
                copyOnWrite();
                ((VirtualKeys) this.instance).addVirtualKeys(index, builderForValue.build());
                return this;
            }

            public Builder addVirtualKeys(VirtualKey value) {
                copyOnWrite();
                ((VirtualKeys) this.instance).addVirtualKeys(value);
                return this;
            }

            public Builder addVirtualKeys(VirtualKey.Builder builderForValue) {
                copyOnWrite();
                ((VirtualKeys) this.instance).addVirtualKeys(builderForValue.build());
                return this;
            }

            public Builder clearVirtualKeys() {
                copyOnWrite();
                ((VirtualKeys) this.instance).clearVirtualKeys();
                return this;
            }

            @Override
            public VirtualKey getVirtualKeys(int index) {
                return this.instance.getVirtualKeys(index);
            }

            @Override
            public int getVirtualKeysCount() {
                return this.instance.getVirtualKeysCount();
            }

            @Override
            public List<VirtualKey> getVirtualKeysList() {
                return Collections.unmodifiableList(((VirtualKeys) this.instance).getVirtualKeysList());
            }

            public Builder removeVirtualKeys(int index) {
                copyOnWrite();
                ((VirtualKeys) this.instance).removeVirtualKeys(index);
                return this;
            }

            public Builder setVirtualKeys(int index, VirtualKey value) {
                copyOnWrite();
                ((VirtualKeys) this.instance).setVirtualKeys(index, value);
                return this;
            }

            public Builder setVirtualKeys(int index, VirtualKey.Builder builderForValue) {
                copyOnWrite();
                ((VirtualKeys) this.instance).setVirtualKeys(index, builderForValue.build());
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(VirtualKeys.class, DEFAULT_INSTANCE);
        }

        private VirtualKeys() {
        }

        private void addAllVirtualKeys(Iterable<? extends VirtualKey> values) {
            ensureVirtualKeysIsMutable();
            AbstractMessageLite.addAll(values, this.virtualKeys_);
        }

        private void addVirtualKeys(int index, VirtualKey value) {
            value.getClass();
            ensureVirtualKeysIsMutable();
            this.virtualKeys_.add(index, value);
        }

        private void addVirtualKeys(VirtualKey value) {
            value.getClass();
            ensureVirtualKeysIsMutable();
            this.virtualKeys_.add(value);
        }

        private void clearVirtualKeys() {
            this.virtualKeys_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void ensureVirtualKeysIsMutable() {
            if (!this.virtualKeys_.isModifiable()) {
                this.virtualKeys_ = GeneratedMessageLite.mutableCopy(this.virtualKeys_);
            }
        }

        public static VirtualKeys getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(VirtualKeys prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static VirtualKeys parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static VirtualKeys parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VirtualKeys parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VirtualKeys parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VirtualKeys parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VirtualKeys parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VirtualKeys parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VirtualKeys parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VirtualKeys parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VirtualKeys parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VirtualKeys parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VirtualKeys parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<VirtualKeys> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void removeVirtualKeys(int index) {
            ensureVirtualKeysIsMutable();
            this.virtualKeys_.remove(index);
        }

        private void setVirtualKeys(int index, VirtualKey value) {
            value.getClass();
            ensureVirtualKeysIsMutable();
            this.virtualKeys_.set(index, value);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new VirtualKeys();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"virtualKeys_", VirtualKey.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<VirtualKeys> parser = PARSER;
                    if (parser == null) {
                        synchronized (VirtualKeys.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public VirtualKey getVirtualKeys(int index) {
            return this.virtualKeys_.get(index);
        }

        @Override
        public int getVirtualKeysCount() {
            return this.virtualKeys_.size();
        }

        @Override
        public List<VirtualKey> getVirtualKeysList() {
            return this.virtualKeys_;
        }

        public VirtualKeyOrBuilder getVirtualKeysOrBuilder(int index) {
            return this.virtualKeys_.get(index);
        }

        public List<? extends VirtualKeyOrBuilder> getVirtualKeysOrBuilderList() {
            return this.virtualKeys_;
        }
    }

    public interface MetaDataOrBuilder extends MessageLiteOrBuilder {
        Company getCompany();
        @Override
        MessageLite getDefaultInstanceForType();
        String getDescription();
        ByteString getDescriptionBytes();
        boolean getDisplayMobileIdMachineReadable();
        String getDisplayName();
        ByteString getDisplayNameBytes();
        TimestampCustom getIssueDate();
        ByteString getMobileId();
        TimestampCustom getValidFrom();
        TimestampCustom getValidTo();
        boolean hasCompany();
        boolean hasIssueDate();
        boolean hasValidFrom();
        boolean hasValidTo();
        @Override
        boolean isInitialized();
    }

    public static final class MetaData extends GeneratedMessageLite<MetaData, MetaData.Builder> implements MetaDataOrBuilder {
        public static final int COMPANY_FIELD_NUMBER = 8;
        private static final MetaData DEFAULT_INSTANCE = new MetaData();
        public static final int DESCRIPTION_FIELD_NUMBER = 2;
        public static final int DISPLAYMOBILEIDMACHINEREADABLE_FIELD_NUMBER = 7;
        public static final int DISPLAYNAME_FIELD_NUMBER = 1;
        public static final int ISSUEDATE_FIELD_NUMBER = 3;
        public static final int MOBILEID_FIELD_NUMBER = 6;
        private static volatile Parser<MetaData> PARSER = null;
        public static final int VALIDFROM_FIELD_NUMBER = 4;
        public static final int VALIDTO_FIELD_NUMBER = 5;
        private Company company_;
        private String description_ = "";
        private boolean displayMobileIdMachineReadable_;
        private String displayName_ = "";
        private TimestampCustom issueDate_;
        private ByteString mobileId_ = ByteString.EMPTY;
        private TimestampCustom validFrom_;
        private TimestampCustom validTo_;

        public static final class Builder extends GeneratedMessageLite.Builder<MetaData, Builder> implements MetaDataOrBuilder {
            private Builder() {
                super(MetaData.DEFAULT_INSTANCE);
            }

            public Builder clearCompany() {
                copyOnWrite();
                ((MetaData) this.instance).clearCompany();
                return this;
            }

            public Builder clearDescription() {
                copyOnWrite();
                ((MetaData) this.instance).clearDescription();
                return this;
            }

            public Builder clearDisplayMobileIdMachineReadable() {
                copyOnWrite();
                ((MetaData) this.instance).clearDisplayMobileIdMachineReadable();
                return this;
            }

            public Builder clearDisplayName() {
                copyOnWrite();
                ((MetaData) this.instance).clearDisplayName();
                return this;
            }

            public Builder clearIssueDate() {
                copyOnWrite();
                ((MetaData) this.instance).clearIssueDate();
                return this;
            }

            public Builder clearMobileId() {
                copyOnWrite();
                ((MetaData) this.instance).clearMobileId();
                return this;
            }

            public Builder clearValidFrom() {
                copyOnWrite();
                ((MetaData) this.instance).clearValidFrom();
                return this;
            }

            public Builder clearValidTo() {
                copyOnWrite();
                ((MetaData) this.instance).clearValidTo();
                return this;
            }

            @Override
            public Company getCompany() {
                return this.instance.getCompany();
            }

            @Override
            public String getDescription() {
                return this.instance.getDescription();
            }

            @Override
            public ByteString getDescriptionBytes() {
                return this.instance.getDescriptionBytes();
            }

            @Override
            public boolean getDisplayMobileIdMachineReadable() {
                return this.instance.getDisplayMobileIdMachineReadable();
            }

            @Override
            public String getDisplayName() {
                return this.instance.getDisplayName();
            }

            @Override
            public ByteString getDisplayNameBytes() {
                return this.instance.getDisplayNameBytes();
            }

            @Override
            public TimestampCustom getIssueDate() {
                return this.instance.getIssueDate();
            }

            @Override
            public ByteString getMobileId() {
                return this.instance.getMobileId();
            }

            @Override
            public TimestampCustom getValidFrom() {
                return this.instance.getValidFrom();
            }

            @Override
            public TimestampCustom getValidTo() {
                return this.instance.getValidTo();
            }

            @Override
            public boolean hasCompany() {
                return this.instance.hasCompany();
            }

            @Override
            public boolean hasIssueDate() {
                return this.instance.hasIssueDate();
            }

            @Override
            public boolean hasValidFrom() {
                return this.instance.hasValidFrom();
            }

            @Override
            public boolean hasValidTo() {
                return this.instance.hasValidTo();
            }

            public Builder mergeCompany(Company value) {
                copyOnWrite();
                ((MetaData) this.instance).mergeCompany(value);
                return this;
            }

            public Builder mergeIssueDate(TimestampCustom value) {
                copyOnWrite();
                ((MetaData) this.instance).mergeIssueDate(value);
                return this;
            }

            public Builder mergeValidFrom(TimestampCustom value) {
                copyOnWrite();
                ((MetaData) this.instance).mergeValidFrom(value);
                return this;
            }

            public Builder mergeValidTo(TimestampCustom value) {
                copyOnWrite();
                ((MetaData) this.instance).mergeValidTo(value);
                return this;
            }

            public Builder setCompany(Company.Builder builderForValue) {
                copyOnWrite();
                ((MetaData) this.instance).setCompany(builderForValue.build());
                return this;
            }

            public Builder setCompany(Company value) {
                copyOnWrite();
                ((MetaData) this.instance).setCompany(value);
                return this;
            }

            public Builder setDescription(String value) {
                copyOnWrite();
                ((MetaData) this.instance).setDescription(value);
                return this;
            }

            public Builder setDescriptionBytes(ByteString value) {
                copyOnWrite();
                ((MetaData) this.instance).setDescriptionBytes(value);
                return this;
            }

            public Builder setDisplayMobileIdMachineReadable(boolean value) {
                copyOnWrite();
                ((MetaData) this.instance).setDisplayMobileIdMachineReadable(value);
                return this;
            }

            public Builder setDisplayName(String value) {
                copyOnWrite();
                ((MetaData) this.instance).setDisplayName(value);
                return this;
            }

            public Builder setDisplayNameBytes(ByteString value) {
                copyOnWrite();
                ((MetaData) this.instance).setDisplayNameBytes(value);
                return this;
            }

            public Builder setIssueDate(TimestampCustom.Builder builderForValue) {
                copyOnWrite();
                ((MetaData) this.instance).setIssueDate(builderForValue.build());
                return this;
            }

            public Builder setIssueDate(TimestampCustom value) {
                copyOnWrite();
                ((MetaData) this.instance).setIssueDate(value);
                return this;
            }

            public Builder setMobileId(ByteString value) {
                copyOnWrite();
                ((MetaData) this.instance).setMobileId(value);
                return this;
            }

            public Builder setValidFrom(TimestampCustom.Builder builderForValue) {
                copyOnWrite();
                ((MetaData) this.instance).setValidFrom(builderForValue.build());
                return this;
            }

            public Builder setValidFrom(TimestampCustom value) {
                copyOnWrite();
                ((MetaData) this.instance).setValidFrom(value);
                return this;
            }

            public Builder setValidTo(TimestampCustom.Builder builderForValue) {
                copyOnWrite();
                ((MetaData) this.instance).setValidTo(builderForValue.build());
                return this;
            }

            public Builder setValidTo(TimestampCustom value) {
                copyOnWrite();
                ((MetaData) this.instance).setValidTo(value);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(MetaData.class, DEFAULT_INSTANCE);
        }

        private MetaData() {
        }

        private void clearCompany() {
            this.company_ = null;
        }

        private void clearDescription() {
            this.description_ = getDefaultInstance().getDescription();
        }

        private void clearDisplayMobileIdMachineReadable() {
            this.displayMobileIdMachineReadable_ = false;
        }

        private void clearDisplayName() {
            this.displayName_ = getDefaultInstance().getDisplayName();
        }

        private void clearIssueDate() {
            this.issueDate_ = null;
        }

        private void clearMobileId() {
            this.mobileId_ = getDefaultInstance().getMobileId();
        }

        private void clearValidFrom() {
            this.validFrom_ = null;
        }

        private void clearValidTo() {
            this.validTo_ = null;
        }

        public static MetaData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeCompany(Company value) {
            value.getClass();
            Company current = this.company_;
            if (current != null && current != Company.getDefaultInstance()) {
                this.company_ = Company.newBuilder(this.company_).mergeFrom(value).buildPartial();
            } else {
                this.company_ = value;
            }
        }

        private void mergeIssueDate(TimestampCustom value) {
            value.getClass();
            TimestampCustom current = this.issueDate_;
            if (current != null && current != TimestampCustom.getDefaultInstance()) {
                this.issueDate_ = TimestampCustom.newBuilder(this.issueDate_).mergeFrom(value).buildPartial();
            } else {
                this.issueDate_ = value;
            }
        }

        private void mergeValidFrom(TimestampCustom value) {
            value.getClass();
            TimestampCustom current = this.validFrom_;
            if (current != null && current != TimestampCustom.getDefaultInstance()) {
                this.validFrom_ = TimestampCustom.newBuilder(this.validFrom_).mergeFrom(value).buildPartial();
            } else {
                this.validFrom_ = value;
            }
        }

        private void mergeValidTo(TimestampCustom value) {
            value.getClass();
            TimestampCustom current = this.validTo_;
            if (current != null && current != TimestampCustom.getDefaultInstance()) {
                this.validTo_ = TimestampCustom.newBuilder(this.validTo_).mergeFrom(value).buildPartial();
            } else {
                this.validTo_ = value;
            }
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MetaData prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static MetaData parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MetaData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MetaData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MetaData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MetaData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MetaData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MetaData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MetaData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MetaData parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MetaData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MetaData parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MetaData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<MetaData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setCompany(Company value) {
            value.getClass();
            this.company_ = value;
        }

        private void setDescription(String value) {
            value.getClass();
            this.description_ = value;
        }

        private void setDescriptionBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.description_ = value.toStringUtf8();
        }

        private void setDisplayMobileIdMachineReadable(boolean value) {
            this.displayMobileIdMachineReadable_ = value;
        }

        private void setDisplayName(String value) {
            value.getClass();
            this.displayName_ = value;
        }

        private void setDisplayNameBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.displayName_ = value.toStringUtf8();
        }

        private void setIssueDate(TimestampCustom value) {
            value.getClass();
            this.issueDate_ = value;
        }

        private void setMobileId(ByteString value) {
            value.getClass();
            this.mobileId_ = value;
        }

        private void setValidFrom(TimestampCustom value) {
            value.getClass();
            this.validFrom_ = value;
        }

        private void setValidTo(TimestampCustom value) {
            value.getClass();
            this.validTo_ = value;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new MetaData();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\t\u0004\t\u0005\t\u0006\n\u0007\u0007\b\t", new Object[]{"displayName_", "description_", "issueDate_", "validFrom_", "validTo_", "mobileId_", "displayMobileIdMachineReadable_", "company_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<MetaData> parser = PARSER;
                    if (parser == null) {
                        synchronized (MetaData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public Company getCompany() {
            return this.company_ == null ? Company.getDefaultInstance() : this.company_;
        }

        @Override
        public String getDescription() {
            return this.description_;
        }

        @Override
        public ByteString getDescriptionBytes() {
            return ByteString.copyFromUtf8(this.description_);
        }

        @Override
        public boolean getDisplayMobileIdMachineReadable() {
            return this.displayMobileIdMachineReadable_;
        }

        @Override
        public String getDisplayName() {
            return this.displayName_;
        }

        @Override
        public ByteString getDisplayNameBytes() {
            return ByteString.copyFromUtf8(this.displayName_);
        }

        @Override
        public TimestampCustom getIssueDate() {
            return this.issueDate_ == null ? TimestampCustom.getDefaultInstance() : this.issueDate_;
        }

        @Override
        public ByteString getMobileId() {
            return this.mobileId_;
        }

        @Override
        public TimestampCustom getValidFrom() {
            return this.validFrom_ == null ? TimestampCustom.getDefaultInstance() : this.validFrom_;
        }

        @Override
        public TimestampCustom getValidTo() {
            return this.validTo_ == null ? TimestampCustom.getDefaultInstance() : this.validTo_;
        }

        @Override
        public boolean hasCompany() {
            return this.company_ != null;
        }

        @Override
        public boolean hasIssueDate() {
            return this.issueDate_ != null;
        }

        @Override
        public boolean hasValidFrom() {
            return this.validFrom_ != null;
        }

        @Override
        public boolean hasValidTo() {
            return this.validTo_ != null;
        }
    }

    public interface CompanyOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();
        String getName();
        ByteString getNameBytes();
        String getServiceContactEmail();
        ByteString getServiceContactEmailBytes();
        String getServiceContactNote();
        ByteString getServiceContactNoteBytes();
        String getServiceContactPhone();
        ByteString getServiceContactPhoneBytes();
        @Override
        boolean isInitialized();
    }

    public static final class Company extends GeneratedMessageLite<Company, Company.Builder> implements CompanyOrBuilder {
        private static final Company DEFAULT_INSTANCE = new Company();
        public static final int NAME_FIELD_NUMBER = 1;
        private static volatile Parser<Company> PARSER = null;
        public static final int SERVICECONTACTEMAIL_FIELD_NUMBER = 3;
        public static final int SERVICECONTACTNOTE_FIELD_NUMBER = 4;
        public static final int SERVICECONTACTPHONE_FIELD_NUMBER = 2;
        private String name_ = "";
        private String serviceContactEmail_ = "";
        private String serviceContactNote_ = "";
        private String serviceContactPhone_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<Company, Builder> implements CompanyOrBuilder {
            private Builder() {
                super(Company.DEFAULT_INSTANCE);
            }

            public Builder clearName() {
                copyOnWrite();
                ((Company) this.instance).clearName();
                return this;
            }

            public Builder clearServiceContactEmail() {
                copyOnWrite();
                ((Company) this.instance).clearServiceContactEmail();
                return this;
            }

            public Builder clearServiceContactNote() {
                copyOnWrite();
                ((Company) this.instance).clearServiceContactNote();
                return this;
            }

            public Builder clearServiceContactPhone() {
                copyOnWrite();
                ((Company) this.instance).clearServiceContactPhone();
                return this;
            }

            @Override
            public String getName() {
                return this.instance.getName();
            }

            @Override
            public ByteString getNameBytes() {
                return this.instance.getNameBytes();
            }

            @Override
            public String getServiceContactEmail() {
                return this.instance.getServiceContactEmail();
            }

            @Override
            public ByteString getServiceContactEmailBytes() {
                return this.instance.getServiceContactEmailBytes();
            }

            @Override
            public String getServiceContactNote() {
                return this.instance.getServiceContactNote();
            }

            @Override
            public ByteString getServiceContactNoteBytes() {
                return this.instance.getServiceContactNoteBytes();
            }

            @Override
            public String getServiceContactPhone() {
                return this.instance.getServiceContactPhone();
            }

            @Override
            public ByteString getServiceContactPhoneBytes() {
                return this.instance.getServiceContactPhoneBytes();
            }

            public Builder setName(String value) {
                copyOnWrite();
                ((Company) this.instance).setName(value);
                return this;
            }

            public Builder setNameBytes(ByteString value) {
                copyOnWrite();
                ((Company) this.instance).setNameBytes(value);
                return this;
            }

            public Builder setServiceContactEmail(String value) {
                copyOnWrite();
                ((Company) this.instance).setServiceContactEmail(value);
                return this;
            }

            public Builder setServiceContactEmailBytes(ByteString value) {
                copyOnWrite();
                ((Company) this.instance).setServiceContactEmailBytes(value);
                return this;
            }

            public Builder setServiceContactNote(String value) {
                copyOnWrite();
                ((Company) this.instance).setServiceContactNote(value);
                return this;
            }

            public Builder setServiceContactNoteBytes(ByteString value) {
                copyOnWrite();
                ((Company) this.instance).setServiceContactNoteBytes(value);
                return this;
            }

            public Builder setServiceContactPhone(String value) {
                copyOnWrite();
                ((Company) this.instance).setServiceContactPhone(value);
                return this;
            }

            public Builder setServiceContactPhoneBytes(ByteString value) {
                copyOnWrite();
                ((Company) this.instance).setServiceContactPhoneBytes(value);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(Company.class, DEFAULT_INSTANCE);
        }

        private Company() {
        }

        private void clearName() {
            this.name_ = getDefaultInstance().getName();
        }

        private void clearServiceContactEmail() {
            this.serviceContactEmail_ = getDefaultInstance().getServiceContactEmail();
        }

        private void clearServiceContactNote() {
            this.serviceContactNote_ = getDefaultInstance().getServiceContactNote();
        }

        private void clearServiceContactPhone() {
            this.serviceContactPhone_ = getDefaultInstance().getServiceContactPhone();
        }

        public static Company getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Company prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Company parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Company parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Company parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Company parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Company parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Company parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Company parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Company parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Company parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Company parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Company parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Company parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<Company> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setName(String value) {
            value.getClass();
            this.name_ = value;
        }

        private void setNameBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.name_ = value.toStringUtf8();
        }

        private void setServiceContactEmail(String value) {
            value.getClass();
            this.serviceContactEmail_ = value;
        }

        private void setServiceContactEmailBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.serviceContactEmail_ = value.toStringUtf8();
        }

        private void setServiceContactNote(String value) {
            value.getClass();
            this.serviceContactNote_ = value;
        }

        private void setServiceContactNoteBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.serviceContactNote_ = value.toStringUtf8();
        }

        private void setServiceContactPhone(String value) {
            value.getClass();
            this.serviceContactPhone_ = value;
        }

        private void setServiceContactPhoneBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.serviceContactPhone_ = value.toStringUtf8();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Company();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208", new Object[]{"name_", "serviceContactPhone_", "serviceContactEmail_", "serviceContactNote_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Company> parser = PARSER;
                    if (parser == null) {
                        synchronized (Company.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public String getName() {
            return this.name_;
        }

        @Override
        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(this.name_);
        }

        @Override
        public String getServiceContactEmail() {
            return this.serviceContactEmail_;
        }

        @Override
        public ByteString getServiceContactEmailBytes() {
            return ByteString.copyFromUtf8(this.serviceContactEmail_);
        }

        @Override
        public String getServiceContactNote() {
            return this.serviceContactNote_;
        }

        @Override
        public ByteString getServiceContactNoteBytes() {
            return ByteString.copyFromUtf8(this.serviceContactNote_);
        }

        @Override
        public String getServiceContactPhone() {
            return this.serviceContactPhone_;
        }

        @Override
        public ByteString getServiceContactPhoneBytes() {
            return ByteString.copyFromUtf8(this.serviceContactPhone_);
        }
    }

    public interface RegistrationCodeOrBuilder extends MessageLiteOrBuilder {
        String getCode();
        ByteString getCodeBytes();
        @Override
        MessageLite getDefaultInstanceForType();
        @Override
        boolean isInitialized();
    }

    public static final class RegistrationCode extends GeneratedMessageLite<RegistrationCode, RegistrationCode.Builder> implements RegistrationCodeOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        private static final RegistrationCode DEFAULT_INSTANCE = new RegistrationCode();
        private static volatile Parser<RegistrationCode> PARSER;
        private String code_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<RegistrationCode, Builder> implements RegistrationCodeOrBuilder {
            private Builder() {
                super(RegistrationCode.DEFAULT_INSTANCE);
            }

            public Builder clearCode() {
                copyOnWrite();
                ((RegistrationCode) this.instance).clearCode();
                return this;
            }

            @Override
            public String getCode() {
                return this.instance.getCode();
            }

            @Override
            public ByteString getCodeBytes() {
                return this.instance.getCodeBytes();
            }

            public Builder setCode(String value) {
                copyOnWrite();
                ((RegistrationCode) this.instance).setCode(value);
                return this;
            }

            public Builder setCodeBytes(ByteString value) {
                copyOnWrite();
                ((RegistrationCode) this.instance).setCodeBytes(value);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(RegistrationCode.class, DEFAULT_INSTANCE);
        }

        private RegistrationCode() {
        }

        private void clearCode() {
            this.code_ = getDefaultInstance().getCode();
        }

        public static RegistrationCode getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(RegistrationCode prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static RegistrationCode parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RegistrationCode parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RegistrationCode parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegistrationCode parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegistrationCode parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegistrationCode parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegistrationCode parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegistrationCode parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegistrationCode parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RegistrationCode parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RegistrationCode parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RegistrationCode parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<RegistrationCode> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setCode(String value) {
            value.getClass();
            this.code_ = value;
        }

        private void setCodeBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.code_ = value.toStringUtf8();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RegistrationCode();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"code_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<RegistrationCode> parser = PARSER;
                    if (parser == null) {
                        synchronized (RegistrationCode.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public String getCode() {
            return this.code_;
        }

        @Override
        public ByteString getCodeBytes() {
            return ByteString.copyFromUtf8(this.code_);
        }
    }

    public interface RegistrationRequestOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();
        String getPhoneNumber();
        ByteString getPhoneNumberBytes();
        @Override
        boolean isInitialized();
    }

    public static final class RegistrationRequest extends GeneratedMessageLite<RegistrationRequest, RegistrationRequest.Builder> implements RegistrationRequestOrBuilder {
        private static final RegistrationRequest DEFAULT_INSTANCE = new RegistrationRequest();
        private static volatile Parser<RegistrationRequest> PARSER = null;
        public static final int PHONENUMBER_FIELD_NUMBER = 1;
        private String phoneNumber_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<RegistrationRequest, Builder> implements RegistrationRequestOrBuilder {
            private Builder() {
                super(RegistrationRequest.DEFAULT_INSTANCE);
            }

            public Builder clearPhoneNumber() {
                copyOnWrite();
                ((RegistrationRequest) this.instance).clearPhoneNumber();
                return this;
            }

            @Override
            public String getPhoneNumber() {
                return this.instance.getPhoneNumber();
            }

            @Override
            public ByteString getPhoneNumberBytes() {
                return this.instance.getPhoneNumberBytes();
            }

            public Builder setPhoneNumber(String value) {
                copyOnWrite();
                ((RegistrationRequest) this.instance).setPhoneNumber(value);
                return this;
            }

            public Builder setPhoneNumberBytes(ByteString value) {
                copyOnWrite();
                ((RegistrationRequest) this.instance).setPhoneNumberBytes(value);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(RegistrationRequest.class, DEFAULT_INSTANCE);
        }

        private RegistrationRequest() {
        }

        private void clearPhoneNumber() {
            this.phoneNumber_ = getDefaultInstance().getPhoneNumber();
        }

        public static RegistrationRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(RegistrationRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static RegistrationRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RegistrationRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RegistrationRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegistrationRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegistrationRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegistrationRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegistrationRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegistrationRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegistrationRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RegistrationRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RegistrationRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RegistrationRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<RegistrationRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setPhoneNumber(String value) {
            value.getClass();
            this.phoneNumber_ = value;
        }

        private void setPhoneNumberBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.phoneNumber_ = value.toStringUtf8();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RegistrationRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"phoneNumber_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<RegistrationRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (RegistrationRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public String getPhoneNumber() {
            return this.phoneNumber_;
        }

        @Override
        public ByteString getPhoneNumberBytes() {
            return ByteString.copyFromUtf8(this.phoneNumber_);
        }
    }

    public interface SdkInitializationConfigOrBuilder extends MessageLiteOrBuilder {
        int getAppId();
        @Override
        MessageLite getDefaultInstanceForType();
        String getPassword();
        ByteString getPasswordBytes();
        String getServerUrl();
        ByteString getServerUrlBytes();
        String getUserName();
        ByteString getUserNameBytes();
        @Override
        boolean isInitialized();
    }

    public static final class SdkInitializationConfig extends GeneratedMessageLite<SdkInitializationConfig, SdkInitializationConfig.Builder> implements SdkInitializationConfigOrBuilder {
        public static final int APPID_FIELD_NUMBER = 1;
        private static final SdkInitializationConfig DEFAULT_INSTANCE = new SdkInitializationConfig();
        private static volatile Parser<SdkInitializationConfig> PARSER = null;
        public static final int PASSWORD_FIELD_NUMBER = 4;
        public static final int SERVERURL_FIELD_NUMBER = 3;
        public static final int USERNAME_FIELD_NUMBER = 2;
        private int appId_;
        private String password_ = "";
        private String serverUrl_ = "";
        private String userName_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<SdkInitializationConfig, Builder> implements SdkInitializationConfigOrBuilder {
            private Builder() {
                super(SdkInitializationConfig.DEFAULT_INSTANCE);
            }

            public Builder clearAppId() {
                copyOnWrite();
                ((SdkInitializationConfig) this.instance).clearAppId();
                return this;
            }

            public Builder clearPassword() {
                copyOnWrite();
                ((SdkInitializationConfig) this.instance).clearPassword();
                return this;
            }

            public Builder clearServerUrl() {
                copyOnWrite();
                ((SdkInitializationConfig) this.instance).clearServerUrl();
                return this;
            }

            public Builder clearUserName() {
                copyOnWrite();
                ((SdkInitializationConfig) this.instance).clearUserName();
                return this;
            }

            @Override
            public int getAppId() {
                return this.instance.getAppId();
            }

            @Override
            public String getPassword() {
                return this.instance.getPassword();
            }

            @Override
            public ByteString getPasswordBytes() {
                return this.instance.getPasswordBytes();
            }

            @Override
            public String getServerUrl() {
                return this.instance.getServerUrl();
            }

            @Override
            public ByteString getServerUrlBytes() {
                return this.instance.getServerUrlBytes();
            }

            @Override
            public String getUserName() {
                return this.instance.getUserName();
            }

            @Override
            public ByteString getUserNameBytes() {
                return this.instance.getUserNameBytes();
            }

            public Builder setAppId(int value) {
                copyOnWrite();
                ((SdkInitializationConfig) this.instance).setAppId(value);
                return this;
            }

            public Builder setPassword(String value) {
                copyOnWrite();
                ((SdkInitializationConfig) this.instance).setPassword(value);
                return this;
            }

            public Builder setPasswordBytes(ByteString value) {
                copyOnWrite();
                ((SdkInitializationConfig) this.instance).setPasswordBytes(value);
                return this;
            }

            public Builder setServerUrl(String value) {
                copyOnWrite();
                ((SdkInitializationConfig) this.instance).setServerUrl(value);
                return this;
            }

            public Builder setServerUrlBytes(ByteString value) {
                copyOnWrite();
                ((SdkInitializationConfig) this.instance).setServerUrlBytes(value);
                return this;
            }

            public Builder setUserName(String value) {
                copyOnWrite();
                ((SdkInitializationConfig) this.instance).setUserName(value);
                return this;
            }

            public Builder setUserNameBytes(ByteString value) {
                copyOnWrite();
                ((SdkInitializationConfig) this.instance).setUserNameBytes(value);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(SdkInitializationConfig.class, DEFAULT_INSTANCE);
        }

        private SdkInitializationConfig() {
        }

        private void clearAppId() {
            this.appId_ = 0;
        }

        private void clearPassword() {
            this.password_ = getDefaultInstance().getPassword();
        }

        private void clearServerUrl() {
            this.serverUrl_ = getDefaultInstance().getServerUrl();
        }

        private void clearUserName() {
            this.userName_ = getDefaultInstance().getUserName();
        }

        public static SdkInitializationConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SdkInitializationConfig prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static SdkInitializationConfig parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SdkInitializationConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SdkInitializationConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SdkInitializationConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SdkInitializationConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SdkInitializationConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SdkInitializationConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SdkInitializationConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SdkInitializationConfig parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SdkInitializationConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SdkInitializationConfig parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SdkInitializationConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<SdkInitializationConfig> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setAppId(int value) {
            this.appId_ = value;
        }

        private void setPassword(String value) {
            value.getClass();
            this.password_ = value;
        }

        private void setPasswordBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.password_ = value.toStringUtf8();
        }

        private void setServerUrl(String value) {
            value.getClass();
            this.serverUrl_ = value;
        }

        private void setServerUrlBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.serverUrl_ = value.toStringUtf8();
        }

        private void setUserName(String value) {
            value.getClass();
            this.userName_ = value;
        }

        private void setUserNameBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.userName_ = value.toStringUtf8();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SdkInitializationConfig();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u000b\u0002\u0208\u0003\u0208\u0004\u0208", new Object[]{"appId_", "userName_", "serverUrl_", "password_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SdkInitializationConfig> parser = PARSER;
                    if (parser == null) {
                        synchronized (SdkInitializationConfig.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getAppId() {
            return this.appId_;
        }

        @Override
        public String getPassword() {
            return this.password_;
        }

        @Override
        public ByteString getPasswordBytes() {
            return ByteString.copyFromUtf8(this.password_);
        }

        @Override
        public String getServerUrl() {
            return this.serverUrl_;
        }

        @Override
        public ByteString getServerUrlBytes() {
            return ByteString.copyFromUtf8(this.serverUrl_);
        }

        @Override
        public String getUserName() {
            return this.userName_;
        }

        @Override
        public ByteString getUserNameBytes() {
            return ByteString.copyFromUtf8(this.userName_);
        }
    }

    public enum PeripheralType implements Internal.EnumLite {
        INFO(0),
        SUCCESS(1),
        FAILURE(2),
        UNRECOGNIZED(-1);

        public static final int FAILURE_VALUE = 2;
        public static final int INFO_VALUE = 0;
        public static final int SUCCESS_VALUE = 1;
        private static final Internal.EnumLiteMap<PeripheralType> internalValueMap = new Internal.EnumLiteMap<PeripheralType>() {
            @Override
            public PeripheralType findValueByNumber(int number) {
                return PeripheralType.forNumber(number);
            }
        };
        private final int value;

        public static final class PeripheralTypeVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new PeripheralTypeVerifier();

            private PeripheralTypeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return PeripheralType.forNumber(number) != null;
            }
        }

        private PeripheralType(int value) {
            this.value = value;
        }

        public static PeripheralType forNumber(int number) {
            switch (number) {
                case 0:
                    return INFO;
                case 1:
                    return SUCCESS;
                case 2:
                    return FAILURE;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<PeripheralType> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return PeripheralTypeVerifier.INSTANCE;
        }

        @Deprecated
        public static PeripheralType valueOf(int number) {
            return forNumber(number);
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    public enum Reason implements Internal.EnumLite {
        OK(0),
        GENERAL_ERROR(1),
        WRONG_PARAMETER(2),
        SDK_NOT_STARTED(3),
        ACCESS_PERMISSION_NOT_FOUND(4),
        ACCESS_PERMISSION_IN_WRONG_STATE(5),
        INTERFACE_NOT_REGISTERED(6),
        BACKEND_CONFIGURATION_ERROR(7),
        BACKEND_COMMUNICATION_ERROR(8),
        SDK_NOT_REGISTERED(9),
        MESSAGE_QUEUE_FULL(10),
        PASSWORD_QUEUE_FULL(11),
        UNRECOGNIZED(-1);

        public static final int ACCESS_PERMISSION_IN_WRONG_STATE_VALUE = 5;
        public static final int ACCESS_PERMISSION_NOT_FOUND_VALUE = 4;
        public static final int BACKEND_COMMUNICATION_ERROR_VALUE = 8;
        public static final int BACKEND_CONFIGURATION_ERROR_VALUE = 7;
        public static final int GENERAL_ERROR_VALUE = 1;
        public static final int INTERFACE_NOT_REGISTERED_VALUE = 6;
        public static final int MESSAGE_QUEUE_FULL_VALUE = 10;
        public static final int OK_VALUE = 0;
        public static final int PASSWORD_QUEUE_FULL_VALUE = 11;
        public static final int SDK_NOT_REGISTERED_VALUE = 9;
        public static final int SDK_NOT_STARTED_VALUE = 3;
        public static final int WRONG_PARAMETER_VALUE = 2;
        private static final Internal.EnumLiteMap<Reason> internalValueMap = new Internal.EnumLiteMap<Reason>() {
            @Override
            public Reason findValueByNumber(int number) {
                return Reason.forNumber(number);
            }
        };
        private final int value;

        public static final class ReasonVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new ReasonVerifier();

            private ReasonVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return Reason.forNumber(number) != null;
            }
        }

        private Reason(int value) {
            this.value = value;
        }

        public static Reason forNumber(int number) {
            if (number == 0) {
                return OK;
            }
            if (number == 1) {
                return GENERAL_ERROR;
            }
            if (number == 2) {
                return WRONG_PARAMETER;
            }
            if (number == 3) {
                return SDK_NOT_STARTED;
            }
            if (number == 4) {
                return ACCESS_PERMISSION_NOT_FOUND;
            }
            if (number == 5) {
                return ACCESS_PERMISSION_IN_WRONG_STATE;
            }
            if (number == 6) {
                return INTERFACE_NOT_REGISTERED;
            }
            if (number == 7) {
                return BACKEND_CONFIGURATION_ERROR;
            }
            if (number == 8) {
                return BACKEND_COMMUNICATION_ERROR;
            }
            if (number == 9) {
                return SDK_NOT_REGISTERED;
            }
            if (number == 10) {
                return MESSAGE_QUEUE_FULL;
            }
            if (number != 11) {
                return null;
            }
            return PASSWORD_QUEUE_FULL;
        }

        public static Internal.EnumLiteMap<Reason> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return ReasonVerifier.INSTANCE;
        }

        @Deprecated
        public static Reason valueOf(int number) {
            return forNumber(number);
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    public enum RfInterface implements Internal.EnumLite {
        BLE(0),
        NFC_HCE(1),
        UNRECOGNIZED(-1);

        public static final int BLE_VALUE = 0;
        public static final int NFC_HCE_VALUE = 1;
        private static final Internal.EnumLiteMap<RfInterface> internalValueMap = new Internal.EnumLiteMap<RfInterface>() {
            @Override
            public RfInterface findValueByNumber(int number) {
                return RfInterface.forNumber(number);
            }
        };
        private final int value;

        public static final class RfInterfaceVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new RfInterfaceVerifier();

            private RfInterfaceVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return RfInterface.forNumber(number) != null;
            }
        }

        private RfInterface(int value) {
            this.value = value;
        }

        public static RfInterface forNumber(int number) {
            if (number == 0) {
                return BLE;
            }
            if (number != 1) {
                return null;
            }
            return NFC_HCE;
        }

        public static Internal.EnumLiteMap<RfInterface> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return RfInterfaceVerifier.INSTANCE;
        }

        @Deprecated
        public static RfInterface valueOf(int number) {
            return forNumber(number);
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    public enum PeripheralResponseTag implements Internal.EnumLite {
        STATIC_CREDENTIAL_READ(0),
        READ_ERROR(1),
        ACTUATOR_BEHAVIOR(2),
        ACTUATOR_MESSAGE(3),
        SERIAL_NUMBER(4),
        PIN_REQUEST(5),
        PASSWORD_REQUEST(6),
        UNKNOWN(7),
        UNRECOGNIZED(-1);

        public static final int ACTUATOR_BEHAVIOR_VALUE = 2;
        public static final int ACTUATOR_MESSAGE_VALUE = 3;
        public static final int PASSWORD_REQUEST_VALUE = 6;
        public static final int PIN_REQUEST_VALUE = 5;
        public static final int READ_ERROR_VALUE = 1;
        public static final int SERIAL_NUMBER_VALUE = 4;
        public static final int STATIC_CREDENTIAL_READ_VALUE = 0;
        public static final int UNKNOWN_VALUE = 7;
        private static final Internal.EnumLiteMap<PeripheralResponseTag> internalValueMap = new Internal.EnumLiteMap<PeripheralResponseTag>() {
            @Override
            public PeripheralResponseTag findValueByNumber(int number) {
                return PeripheralResponseTag.forNumber(number);
            }
        };
        private final int value;

        public static final class PeripheralResponseTagVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new PeripheralResponseTagVerifier();

            private PeripheralResponseTagVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return PeripheralResponseTag.forNumber(number) != null;
            }
        }

        private PeripheralResponseTag(int value) {
            this.value = value;
        }

        public static PeripheralResponseTag forNumber(int number) {
            switch (number) {
                case 0:
                    return STATIC_CREDENTIAL_READ;
                case 1:
                    return READ_ERROR;
                case 2:
                    return ACTUATOR_BEHAVIOR;
                case 3:
                    return ACTUATOR_MESSAGE;
                case 4:
                    return SERIAL_NUMBER;
                case 5:
                    return PIN_REQUEST;
                case 6:
                    return PASSWORD_REQUEST;
                case 7:
                    return UNKNOWN;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<PeripheralResponseTag> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return PeripheralResponseTagVerifier.INSTANCE;
        }

        @Deprecated
        public static PeripheralResponseTag valueOf(int number) {
            return forNumber(number);
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    public enum VirtualKeyState implements Internal.EnumLite {
        AVAILABLE(0),
        DEPLOY_IN_PROGRESS(1),
        DEPLOYED(2),
        REMOVE_IN_PROGRESS(3),
        REMOVED(4),
        REQUEST_ADD(5),
        REQUEST_REMOVE(6),
        REJECTED(7),
        UNRECOGNIZED(-1);

        public static final int AVAILABLE_VALUE = 0;
        public static final int DEPLOYED_VALUE = 2;
        public static final int DEPLOY_IN_PROGRESS_VALUE = 1;
        public static final int REJECTED_VALUE = 7;
        public static final int REMOVED_VALUE = 4;
        public static final int REMOVE_IN_PROGRESS_VALUE = 3;
        public static final int REQUEST_ADD_VALUE = 5;
        public static final int REQUEST_REMOVE_VALUE = 6;
        private static final Internal.EnumLiteMap<VirtualKeyState> internalValueMap = new Internal.EnumLiteMap<VirtualKeyState>() {
            @Override
            public VirtualKeyState findValueByNumber(int number) {
                return VirtualKeyState.forNumber(number);
            }
        };
        private final int value;

        public static final class VirtualKeyStateVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new VirtualKeyStateVerifier();

            private VirtualKeyStateVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return VirtualKeyState.forNumber(number) != null;
            }
        }

        private VirtualKeyState(int value) {
            this.value = value;
        }

        public static VirtualKeyState forNumber(int number) {
            switch (number) {
                case 0:
                    return AVAILABLE;
                case 1:
                    return DEPLOY_IN_PROGRESS;
                case 2:
                    return DEPLOYED;
                case 3:
                    return REMOVE_IN_PROGRESS;
                case 4:
                    return REMOVED;
                case 5:
                    return REQUEST_ADD;
                case 6:
                    return REQUEST_REMOVE;
                case 7:
                    return REJECTED;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<VirtualKeyState> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return VirtualKeyStateVerifier.INSTANCE;
        }

        @Deprecated
        public static VirtualKeyState valueOf(int number) {
            return forNumber(number);
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }
}
