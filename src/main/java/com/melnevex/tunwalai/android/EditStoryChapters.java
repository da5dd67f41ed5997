package com.melnevex.tunwalai.android;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class EditStoryChapters extends GeneratedMessageLite<EditStoryChapters, EditStoryChapters.Builder> implements MessageLiteOrBuilder {

    public interface ChapterItemOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class ChapterItem extends GeneratedMessageLite<ChapterItem, ChapterItem.Builder> implements ChapterItemOrBuilder {
        private static final ChapterItem DEFAULT_INSTANCE = new ChapterItem();
        public static final int CONTENTTYPE_FIELD_NUMBER = 5;
        public static final int ID_FIELD_NUMBER = 1;
        private static volatile Parser<ChapterItem> PARSER = null;
        public static final int PUBLISHSTATUS_FIELD_NUMBER = 6;
        public static final int PURCHASEOPTION_FIELD_NUMBER = 4;
        public static final int SEQUENCE_FIELD_NUMBER = 3;
        public static final int TITLE_FIELD_NUMBER = 2;
        private int bitField0_;
        private int contentType_ = 0;
        private int id_;
        private int publishStatus_ = 0;
        private PurchaseOption purchaseOption_;
        private int sequence_;
        private String title_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(ChapterItem.class, DEFAULT_INSTANCE);
        }

        public enum ContentType implements Internal.EnumLite {
            NOVEL(0),
            CHAT(1),
            COMIC(2),
            UNRECOGNIZED(-1);
            
            public static final Internal.EnumLiteMap<ContentType> internalValueMap = new Internal.EnumLiteMap<ContentType>() {
                @Override
                public ContentType findValueByNumber(int number) {
                    return ContentType.forNumber(number);
                }
            };
            public final int value;

            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            public static ContentType forNumber(int value) {
                if (value == 0) {
                    return NOVEL;
                }
                if (value == 1) {
                    return CHAT;
                }
                if (value != 2) {
                    return null;
                }
                return COMIC;
            }

            private ContentType(int value) {
                this.value = value;
            }
        }

        public enum PublishStatus implements Internal.EnumLite {
            HIDE(0),
            SHOW(1),
            BANNED(2),
            DELETED(3),
            SCHEDULE_POST(4),
            UNRECOGNIZED(-1);
            
            public static final Internal.EnumLiteMap<PublishStatus> internalValueMap = new Internal.EnumLiteMap<PublishStatus>() {
                @Override
                public PublishStatus findValueByNumber(int number) {
                    return PublishStatus.forNumber(number);
                }
            };
            public final int value;

            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            public static PublishStatus forNumber(int value) {
                if (value == 0) {
                    return HIDE;
                }
                if (value == 1) {
                    return SHOW;
                }
                if (value == 2) {
                    return BANNED;
                }
                if (value == 3) {
                    return DELETED;
                }
                if (value != 4) {
                    return null;
                }
                return SCHEDULE_POST;
            }

            private PublishStatus(int value) {
                this.value = value;
            }
        }

        public static final class PurchaseOption extends GeneratedMessageLite<PurchaseOption, PurchaseOption.Builder> implements MessageLiteOrBuilder {
            public static final int COIN_FIELD_NUMBER = 1;
            private static final PurchaseOption DEFAULT_INSTANCE = new PurchaseOption();
            public static final int EARLYACCESSENDDATEUTC_FIELD_NUMBER = 4;
            public static final int FREE_FIELD_NUMBER = 3;
            public static final int KEY_FIELD_NUMBER = 2;
            private static volatile Parser<PurchaseOption> PARSER;
            private int bitField0_;
            private PurchasePriceInfo coin_;
            private String earlyAccessEndDateUtc_ = "";
            private PurchasePriceInfo free_;
            private PurchasePriceInfo key_;

            static {
                GeneratedMessageLite.registerDefaultInstance(PurchaseOption.class, DEFAULT_INSTANCE);
            }

            public static final class PurchasePriceInfo extends GeneratedMessageLite<PurchasePriceInfo, PurchasePriceInfo.Builder> implements MessageLiteOrBuilder {
                private static final PurchasePriceInfo DEFAULT_INSTANCE = new PurchasePriceInfo();
                public static final int ENDEDAT_FIELD_NUMBER = 5;
                public static final int FULLPRICE_FIELD_NUMBER = 2;
                public static final int ISPROMOTION_FIELD_NUMBER = 3;
                private static volatile Parser<PurchasePriceInfo> PARSER = null;
                public static final int PRICE_FIELD_NUMBER = 1;
                public static final int STARTEDAT_FIELD_NUMBER = 4;
                private int bitField0_;
                private String endedAt_ = "";
                private int fullPrice_;
                private boolean isPromotion_;
                private int price_;
                private String startedAt_ = "";

                static {
                    GeneratedMessageLite.registerDefaultInstance(PurchasePriceInfo.class, DEFAULT_INSTANCE);
                }

                public static final class Builder extends GeneratedMessageLite.Builder<PurchasePriceInfo, Builder> implements MessageLiteOrBuilder {
                    public Builder() {
                        super(PurchasePriceInfo.DEFAULT_INSTANCE);
                    }

                    public Builder setPrice(int value) {
                        copyOnWrite();
                        ((PurchasePriceInfo) this.instance).setPrice(value);
                        return this;
                    }

                    public Builder setFullPrice(int value) {
                        copyOnWrite();
                        ((PurchasePriceInfo) this.instance).setFullPrice(value);
                        return this;
                    }

                    public Builder setIsPromotion(boolean value) {
                        copyOnWrite();
                        ((PurchasePriceInfo) this.instance).setIsPromotion(value);
                        return this;
                    }

                    public Builder setEndedAt(String value) {
                        copyOnWrite();
                        ((PurchasePriceInfo) this.instance).setEndedAt(value);
                        return this;
                    }
                }

                private PurchasePriceInfo() {
                }

                public int getPrice() {
                    return this.price_;
                }

                private void setPrice(int value) {
                    this.price_ = value;
                }

                private void clearPrice() {
                    this.price_ = 0;
                }

                public int getFullPrice() {
                    return this.fullPrice_;
                }

                private void setFullPrice(int value) {
                    this.fullPrice_ = value;
                }

                private void clearFullPrice() {
                    this.fullPrice_ = 0;
                }

                public boolean getIsPromotion() {
                    return this.isPromotion_;
                }

                private void setIsPromotion(boolean value) {
                    this.isPromotion_ = value;
                }

                private void clearIsPromotion() {
                    this.isPromotion_ = false;
                }

                public boolean hasStartedAt() {
                    return (this.bitField0_ & 1) != 0;
                }

                public String getStartedAt() {
                    return this.startedAt_;
                }

                public ByteString getStartedAtBytes() {
                    return ByteString.copyFromUtf8(this.startedAt_);
                }

                private void setStartedAt(String value) {
                    if (value != null) {
                        this.bitField0_ |= 1;
                        this.startedAt_ = value;
                        return;
                    }
                    throw new NullPointerException();
                }

                private void clearStartedAt() {
                    this.bitField0_ &= -2;
                    this.startedAt_ = getDefaultInstance().getStartedAt();
                }

                private void setStartedAtBytes(ByteString byteString) {
                    if (byteString != null) {
                        checkByteStringIsUtf8(byteString);
                        this.startedAt_ = byteString.toStringUtf8();
                        this.bitField0_ |= 1;
                        return;
                    }
                    throw new NullPointerException();
                }

                public boolean hasEndedAt() {
                    return (this.bitField0_ & 2) != 0;
                }

                public String getEndedAt() {
                    return this.endedAt_;
                }

                public ByteString getEndedAtBytes() {
                    return ByteString.copyFromUtf8(this.endedAt_);
                }

                private void setEndedAt(String value) {
                    if (value != null) {
                        this.bitField0_ |= 2;
                        this.endedAt_ = value;
                        return;
                    }
                    throw new NullPointerException();
                }

                private void clearEndedAt() {
                    this.bitField0_ &= -3;
                    this.endedAt_ = getDefaultInstance().getEndedAt();
                }

                private void setEndedAtBytes(ByteString byteString) {
                    if (byteString != null) {
                        checkByteStringIsUtf8(byteString);
                        this.endedAt_ = byteString.toStringUtf8();
                        this.bitField0_ |= 2;
                        return;
                    }
                    throw new NullPointerException();
                }

                public static PurchasePriceInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
                }

                public static PurchasePriceInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
                }

                public static PurchasePriceInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
                }

                public static PurchasePriceInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
                }

                public static PurchasePriceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                }

                public static PurchasePriceInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
                }

                public static PurchasePriceInfo parseFrom(InputStream inputStream) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
                }

                public static PurchasePriceInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
                }

                public static PurchasePriceInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
                    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
                }

                public static PurchasePriceInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
                }

                public static PurchasePriceInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
                }

                public static PurchasePriceInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
                }

                public static Builder newBuilder() {
                    return (Builder) DEFAULT_INSTANCE.createBuilder();
                }

                public static Builder newBuilder(PurchasePriceInfo purchasePriceInfo) {
                    return (Builder) DEFAULT_INSTANCE.createBuilder(purchasePriceInfo);
                }

                @Override
                public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
                    Object result;
                    switch (methodToInvoke) {
                        case NEW_MUTABLE_INSTANCE:
                            return new PurchasePriceInfo();
                        case NEW_BUILDER:
                            return new Builder();
                        case BUILD_MESSAGE_INFO:
                            PurchasePriceInfo purchasePriceInfo = DEFAULT_INSTANCE;
                            return GeneratedMessageLite.newMessageInfo(purchasePriceInfo, "\0\u0005\0\u0001\u0001\u0005\u0005\0\0\0\u0001\u0004\u0002\u0004\u0003\u0007\u0004\u1208\0\u0005\u1208\u0001", new Object[]{"bitField0_", "price_", "fullPrice_", "isPromotion_", "startedAt_", "endedAt_"});
                        case GET_DEFAULT_INSTANCE:
                            return DEFAULT_INSTANCE;
                        case GET_PARSER:
                            Parser<PurchasePriceInfo> parser = PARSER;
                            if (parser != null) {
                                return parser;
                            }
                            synchronized (PurchasePriceInfo.class) {
                                result = PARSER;
                                if (result == null) {
                                    result = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    PARSER = (DefaultInstanceBasedParser) result;
                                }
                            }
                            return result;
                        case GET_MEMOIZED_IS_INITIALIZED:
                            return Byte.valueOf((byte) 1);
                        case SET_MEMOIZED_IS_INITIALIZED:
                            return null;
                        default:
                            throw new UnsupportedOperationException();
                    }
                }

                public static PurchasePriceInfo getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                public static Parser<PurchasePriceInfo> parser() {
                    return DEFAULT_INSTANCE.getParserForType();
                }
            }

            public static final class Builder extends GeneratedMessageLite.Builder<PurchaseOption, Builder> implements MessageLiteOrBuilder {
                public Builder() {
                    super(PurchaseOption.DEFAULT_INSTANCE);
                }

                public Builder setCoin(PurchasePriceInfo purchasePriceInfo) {
                    copyOnWrite();
                    ((PurchaseOption) this.instance).setCoin(purchasePriceInfo);
                    return this;
                }

                public Builder setKey(PurchasePriceInfo purchasePriceInfo) {
                    copyOnWrite();
                    ((PurchaseOption) this.instance).setKey(purchasePriceInfo);
                    return this;
                }

                public Builder setFree(PurchasePriceInfo purchasePriceInfo) {
                    copyOnWrite();
                    ((PurchaseOption) this.instance).setFree(purchasePriceInfo);
                    return this;
                }

                public Builder setEarlyAccessEndDateUtc(String value) {
                    copyOnWrite();
                    ((PurchaseOption) this.instance).setEarlyAccessEndDateUtc(value);
                    return this;
                }
            }

            private PurchaseOption() {
            }

            public boolean hasCoin() {
                return (this.bitField0_ & 1) != 0;
            }

            public PurchasePriceInfo getCoin() {
                PurchasePriceInfo purchasePriceInfo = this.coin_;
                return purchasePriceInfo == null ? PurchasePriceInfo.getDefaultInstance() : purchasePriceInfo;
            }

            private void setCoin(PurchasePriceInfo purchasePriceInfo) {
                if (purchasePriceInfo != null) {
                    this.coin_ = purchasePriceInfo;
                    this.bitField0_ |= 1;
                    return;
                }
                throw new NullPointerException();
            }

            private void mergeCoin(PurchasePriceInfo purchasePriceInfo) {
                if (purchasePriceInfo != null) {
                    PurchasePriceInfo current = this.coin_;
                    if (current == null || current == PurchasePriceInfo.getDefaultInstance()) {
                        this.coin_ = purchasePriceInfo;
                    } else {
                        this.coin_ = PurchasePriceInfo.newBuilder(this.coin_).mergeFrom(purchasePriceInfo).buildPartial();
                    }
                    this.bitField0_ |= 1;
                    return;
                }
                throw new NullPointerException();
            }

            private void clearCoin() {
                this.coin_ = null;
                this.bitField0_ &= -2;
            }

            public boolean hasKey() {
                return (this.bitField0_ & 2) != 0;
            }

            public PurchasePriceInfo getKey() {
                PurchasePriceInfo purchasePriceInfo = this.key_;
                return purchasePriceInfo == null ? PurchasePriceInfo.getDefaultInstance() : purchasePriceInfo;
            }

            private void setKey(PurchasePriceInfo purchasePriceInfo) {
                if (purchasePriceInfo != null) {
                    this.key_ = purchasePriceInfo;
                    this.bitField0_ |= 2;
                    return;
                }
                throw new NullPointerException();
            }

            private void mergeKey(PurchasePriceInfo purchasePriceInfo) {
                if (purchasePriceInfo != null) {
                    PurchasePriceInfo current = this.key_;
                    if (current == null || current == PurchasePriceInfo.getDefaultInstance()) {
                        this.key_ = purchasePriceInfo;
                    } else {
                        this.key_ = PurchasePriceInfo.newBuilder(this.key_).mergeFrom(purchasePriceInfo).buildPartial();
                    }
                    this.bitField0_ |= 2;
                    return;
                }
                throw new NullPointerException();
            }

            private void clearKey() {
                this.key_ = null;
                this.bitField0_ &= -3;
            }

            public boolean hasFree() {
                return (this.bitField0_ & 4) != 0;
            }

            public PurchasePriceInfo getFree() {
                PurchasePriceInfo purchasePriceInfo = this.free_;
                return purchasePriceInfo == null ? PurchasePriceInfo.getDefaultInstance() : purchasePriceInfo;
            }

            private void setFree(PurchasePriceInfo purchasePriceInfo) {
                if (purchasePriceInfo != null) {
                    this.free_ = purchasePriceInfo;
                    this.bitField0_ |= 4;
                    return;
                }
                throw new NullPointerException();
            }

            private void mergeFree(PurchasePriceInfo purchasePriceInfo) {
                if (purchasePriceInfo != null) {
                    PurchasePriceInfo current = this.free_;
                    if (current == null || current == PurchasePriceInfo.getDefaultInstance()) {
                        this.free_ = purchasePriceInfo;
                    } else {
                        this.free_ = PurchasePriceInfo.newBuilder(this.free_).mergeFrom(purchasePriceInfo).buildPartial();
                    }
                    this.bitField0_ |= 4;
                    return;
                }
                throw new NullPointerException();
            }

            private void clearFree() {
                this.free_ = null;
                this.bitField0_ &= -5;
            }

            public String getEarlyAccessEndDateUtc() {
                return this.earlyAccessEndDateUtc_;
            }

            public ByteString getEarlyAccessEndDateUtcBytes() {
                return ByteString.copyFromUtf8(this.earlyAccessEndDateUtc_);
            }

            private void setEarlyAccessEndDateUtc(String value) {
                if (value != null) {
                    this.earlyAccessEndDateUtc_ = value;
                    return;
                }
                throw new NullPointerException();
            }

            private void clearEarlyAccessEndDateUtc() {
                this.earlyAccessEndDateUtc_ = getDefaultInstance().getEarlyAccessEndDateUtc();
            }

            private void setEarlyAccessEndDateUtcBytes(ByteString byteString) {
                if (byteString != null) {
                    checkByteStringIsUtf8(byteString);
                    this.earlyAccessEndDateUtc_ = byteString.toStringUtf8();
                    return;
                }
                throw new NullPointerException();
            }

            public static PurchaseOption parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
            }

            public static PurchaseOption parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
            }

            public static PurchaseOption parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
            }

            public static PurchaseOption parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
            }

            public static PurchaseOption parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static PurchaseOption parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
            }

            public static PurchaseOption parseFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static PurchaseOption parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            }

            public static PurchaseOption parseDelimitedFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static PurchaseOption parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            }

            public static PurchaseOption parseFrom(CodedInputStream codedInputStream) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
            }

            public static PurchaseOption parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(PurchaseOption purchaseOption) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(purchaseOption);
            }

            @Override
            public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
                Object result;
                switch (methodToInvoke) {
                    case NEW_MUTABLE_INSTANCE:
                        return new PurchaseOption();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        PurchaseOption purchaseOption = DEFAULT_INSTANCE;
                        return GeneratedMessageLite.newMessageInfo(purchaseOption, "\0\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u1009\0\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u0208", new Object[]{"bitField0_", "coin_", "key_", "free_", "earlyAccessEndDateUtc_"});
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<PurchaseOption> parser = PARSER;
                        if (parser != null) {
                            return parser;
                        }
                        synchronized (PurchaseOption.class) {
                            result = PARSER;
                            if (result == null) {
                                result = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = (DefaultInstanceBasedParser) result;
                            }
                        }
                        return result;
                    case GET_MEMOIZED_IS_INITIALIZED:
                        return Byte.valueOf((byte) 1);
                    case SET_MEMOIZED_IS_INITIALIZED:
                        return null;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static PurchaseOption getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<PurchaseOption> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        public static final class ChapterSchedulePost extends GeneratedMessageLite<ChapterSchedulePost, ChapterSchedulePost.Builder> implements MessageLiteOrBuilder {
            private static final ChapterSchedulePost DEFAULT_INSTANCE = new ChapterSchedulePost();
            public static final int ISPREMIER_FIELD_NUMBER = 2;
            private static volatile Parser<ChapterSchedulePost> PARSER = null;
            public static final int SCHEDULEPUBLISHDATE_FIELD_NUMBER = 1;
            private boolean isPremier_;
            private String schedulePublishDate_ = "";

            static {
                GeneratedMessageLite.registerDefaultInstance(ChapterSchedulePost.class, DEFAULT_INSTANCE);
            }

            public static final class Builder extends GeneratedMessageLite.Builder<ChapterSchedulePost, Builder> implements MessageLiteOrBuilder {
                public Builder() {
                    super(ChapterSchedulePost.DEFAULT_INSTANCE);
                }
            }

            private ChapterSchedulePost() {
            }

            public String getSchedulePublishDate() {
                return this.schedulePublishDate_;
            }

            public ByteString getSchedulePublishDateBytes() {
                return ByteString.copyFromUtf8(this.schedulePublishDate_);
            }

            private void setSchedulePublishDate(String value) {
                if (value != null) {
                    this.schedulePublishDate_ = value;
                    return;
                }
                throw new NullPointerException();
            }

            private void clearSchedulePublishDate() {
                this.schedulePublishDate_ = getDefaultInstance().getSchedulePublishDate();
            }

            private void setSchedulePublishDateBytes(ByteString byteString) {
                if (byteString != null) {
                    checkByteStringIsUtf8(byteString);
                    this.schedulePublishDate_ = byteString.toStringUtf8();
                    return;
                }
                throw new NullPointerException();
            }

            public boolean getIsPremier() {
                return this.isPremier_;
            }

            private void setIsPremier(boolean value) {
                this.isPremier_ = value;
            }

            private void clearIsPremier() {
                this.isPremier_ = false;
            }

            public static ChapterSchedulePost parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
            }

            public static ChapterSchedulePost parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
            }

            public static ChapterSchedulePost parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
            }

            public static ChapterSchedulePost parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
            }

            public static ChapterSchedulePost parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static ChapterSchedulePost parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
            }

            public static ChapterSchedulePost parseFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static ChapterSchedulePost parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            }

            public static ChapterSchedulePost parseDelimitedFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static ChapterSchedulePost parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            }

            public static ChapterSchedulePost parseFrom(CodedInputStream codedInputStream) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
            }

            public static ChapterSchedulePost parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(ChapterSchedulePost chapterSchedulePost) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(chapterSchedulePost);
            }

            @Override
            public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
                Object result;
                switch (methodToInvoke) {
                    case NEW_MUTABLE_INSTANCE:
                        return new ChapterSchedulePost();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        ChapterSchedulePost chapterSchedulePost = DEFAULT_INSTANCE;
                        return GeneratedMessageLite.newMessageInfo(chapterSchedulePost, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0007", new Object[]{"schedulePublishDate_", "isPremier_"});
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<ChapterSchedulePost> parser = PARSER;
                        if (parser != null) {
                            return parser;
                        }
                        synchronized (ChapterSchedulePost.class) {
                            result = PARSER;
                            if (result == null) {
                                result = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = (DefaultInstanceBasedParser) result;
                            }
                        }
                        return result;
                    case GET_MEMOIZED_IS_INITIALIZED:
                        return Byte.valueOf((byte) 1);
                    case SET_MEMOIZED_IS_INITIALIZED:
                        return null;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static ChapterSchedulePost getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<ChapterSchedulePost> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ChapterItem, Builder> implements ChapterItemOrBuilder {
            public Builder() {
                super(ChapterItem.DEFAULT_INSTANCE);
            }

            public Builder setId(int value) {
                copyOnWrite();
                ((ChapterItem) this.instance).setId(value);
                return this;
            }

            public Builder setTitle(String value) {
                copyOnWrite();
                ((ChapterItem) this.instance).setTitle(value);
                return this;
            }

            public Builder setSequence(int value) {
                copyOnWrite();
                ((ChapterItem) this.instance).setSequence(value);
                return this;
            }

            public Builder setPurchaseOption(PurchaseOption purchaseOption) {
                copyOnWrite();
                ((ChapterItem) this.instance).setPurchaseOption(purchaseOption);
                return this;
            }

            public Builder setContentType(ContentType contentType) {
                copyOnWrite();
                ((ChapterItem) this.instance).setContentType(contentType);
                return this;
            }

            public Builder setPublishStatus(PublishStatus publishStatus) {
                copyOnWrite();
                ((ChapterItem) this.instance).setPublishStatus(publishStatus);
                return this;
            }
        }

        private ChapterItem() {
        }

        public int getId() {
            return this.id_;
        }

        private void setId(int value) {
            this.id_ = value;
        }

        private void clearId() {
            this.id_ = 0;
        }

        public String getTitle() {
            return this.title_;
        }

        public ByteString getTitleBytes() {
            return ByteString.copyFromUtf8(this.title_);
        }

        private void setTitle(String value) {
            if (value != null) {
                this.title_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearTitle() {
            this.title_ = getDefaultInstance().getTitle();
        }

        private void setTitleBytes(ByteString byteString) {
            if (byteString != null) {
                checkByteStringIsUtf8(byteString);
                this.title_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public int getSequence() {
            return this.sequence_;
        }

        private void setSequence(int value) {
            this.sequence_ = value;
        }

        private void clearSequence() {
            this.sequence_ = 0;
        }

        public boolean hasPurchaseOption() {
            return (this.bitField0_ & 1) != 0;
        }

        public PurchaseOption getPurchaseOption() {
            PurchaseOption purchaseOption = this.purchaseOption_;
            return purchaseOption == null ? PurchaseOption.getDefaultInstance() : purchaseOption;
        }

        private void setPurchaseOption(PurchaseOption purchaseOption) {
            if (purchaseOption != null) {
                this.purchaseOption_ = purchaseOption;
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        private void mergePurchaseOption(PurchaseOption purchaseOption) {
            if (purchaseOption != null) {
                PurchaseOption current = this.purchaseOption_;
                if (current == null || current == PurchaseOption.getDefaultInstance()) {
                    this.purchaseOption_ = purchaseOption;
                } else {
                    this.purchaseOption_ = PurchaseOption.newBuilder(this.purchaseOption_).mergeFrom(purchaseOption).buildPartial();
                }
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        private void clearPurchaseOption() {
            this.purchaseOption_ = null;
            this.bitField0_ &= -2;
        }

        public int getContentTypeValue() {
            return this.contentType_;
        }

        public ContentType getContentType() {
            ContentType contentType = ContentType.forNumber(this.contentType_);
            return contentType == null ? ContentType.UNRECOGNIZED : contentType;
        }

        private void setContentTypeValue(int value) {
            this.contentType_ = value;
        }

        private void setContentType(ContentType contentType) {
            this.contentType_ = contentType.getNumber();
        }

        private void clearContentType() {
            this.contentType_ = 0;
        }

        public int getPublishStatusValue() {
            return this.publishStatus_;
        }

        public PublishStatus getPublishStatus() {
            PublishStatus publishStatus = PublishStatus.forNumber(this.publishStatus_);
            return publishStatus == null ? PublishStatus.UNRECOGNIZED : publishStatus;
        }

        private void setPublishStatusValue(int value) {
            this.publishStatus_ = value;
        }

        private void setPublishStatus(PublishStatus publishStatus) {
            this.publishStatus_ = publishStatus.getNumber();
        }

        private void clearPublishStatus() {
            this.publishStatus_ = 0;
        }

        public static ChapterItem parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static ChapterItem parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static ChapterItem parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ChapterItem parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static ChapterItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChapterItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        public static ChapterItem parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ChapterItem parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ChapterItem parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ChapterItem parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ChapterItem parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ChapterItem parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ChapterItem chapterItem) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(chapterItem);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            Object result;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ChapterItem();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    ChapterItem chapterItem = DEFAULT_INSTANCE;
                    return GeneratedMessageLite.newMessageInfo(chapterItem, "\0\u0006\0\u0001\u0001\u0006\u0006\0\0\0\u0001\u0004\u0002\u0208\u0003\u0004\u0004\u1009\0\u0005\f\u0006\f", new Object[]{"bitField0_", "id_", "title_", "sequence_", "purchaseOption_", "contentType_", "publishStatus_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ChapterItem> parser = PARSER;
                    if (parser != null) {
                        return parser;
                    }
                    synchronized (ChapterItem.class) {
                        result = PARSER;
                        if (result == null) {
                            result = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = (DefaultInstanceBasedParser) result;
                        }
                    }
                    return result;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static ChapterItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ChapterItem> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<EditStoryChapters, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(EditStoryChapters.DEFAULT_INSTANCE);
        }

        public Builder addAllChapters(Iterable<? extends ChapterItem> iterable) {
            copyOnWrite();
            ((EditStoryChapters) this.instance).addAllChapters(iterable);
            return this;
        }

        public Builder clearChapters() {
            copyOnWrite();
            ((EditStoryChapters) this.instance).clearChapters();
            return this;
        }
    }

    private void addAllChapters(Iterable<? extends ChapterItem> iterable) {
        ensureChaptersIsMutable();
        AbstractMessageLite.addAll(iterable, this.chapters_);
    }

    private void clearChapters() {
        this.chapters_ = emptyProtobufList();
    }

    private EditStoryChapters() {
    }

    private static final EditStoryChapters DEFAULT_INSTANCE = new EditStoryChapters();
    public static final int CHAPTERS_FIELD_NUMBER = 1;
    private static volatile Parser<EditStoryChapters> PARSER;
    private Internal.ProtobufList<ChapterItem> chapters_ = emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(EditStoryChapters.class, DEFAULT_INSTANCE);
    }

    private void ensureChaptersIsMutable() {
        Internal.ProtobufList<ChapterItem> protobufList = this.chapters_;
        if (!protobufList.isModifiable()) {
            this.chapters_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public List<ChapterItem> getChaptersList() {
        return this.chapters_;
    }

    public List<? extends ChapterItemOrBuilder> getChaptersOrBuilderList() {
        return this.chapters_;
    }

    public int getChaptersCount() {
        return this.chapters_.size();
    }

    public ChapterItem getChapters(int index) {
        return this.chapters_.get(index);
    }

    public ChapterItemOrBuilder getChaptersOrBuilder(int index) {
        return this.chapters_.get(index);
    }

    private void setChapters(int index, ChapterItem chapterItem) {
        if (chapterItem != null) {
            ensureChaptersIsMutable();
            this.chapters_.set(index, chapterItem);
            return;
        }
        throw new NullPointerException();
    }

    private void addChapters(ChapterItem chapterItem) {
        if (chapterItem != null) {
            ensureChaptersIsMutable();
            this.chapters_.add(chapterItem);
            return;
        }
        throw new NullPointerException();
    }

    private void addChapters(int index, ChapterItem chapterItem) {
        if (chapterItem != null) {
            ensureChaptersIsMutable();
            this.chapters_.add(index, chapterItem);
            return;
        }
        throw new NullPointerException();
    }

    private void removeChapters(int index) {
        ensureChaptersIsMutable();
        this.chapters_.remove(index);
    }

    public static EditStoryChapters parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static EditStoryChapters parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static EditStoryChapters parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static EditStoryChapters parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static EditStoryChapters parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EditStoryChapters parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static EditStoryChapters parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static EditStoryChapters parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static EditStoryChapters parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static EditStoryChapters parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static EditStoryChapters parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static EditStoryChapters parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(EditStoryChapters editStoryChapters) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(editStoryChapters);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        Object result;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new EditStoryChapters();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                EditStoryChapters editStoryChapters = DEFAULT_INSTANCE;
                return GeneratedMessageLite.newMessageInfo(editStoryChapters, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", new Object[]{"chapters_", ChapterItem.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<EditStoryChapters> parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (EditStoryChapters.class) {
                    result = PARSER;
                    if (result == null) {
                        result = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = (DefaultInstanceBasedParser) result;
                    }
                }
                return result;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static EditStoryChapters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<EditStoryChapters> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
