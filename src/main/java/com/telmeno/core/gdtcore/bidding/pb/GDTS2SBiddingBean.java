package com.telmeno.core.gdtcore.bidding.pb;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广点通 S2S 竞价的 protobuf 消息（OpenRTB 形式的请求 Req 与应答 Resp）。
 * 消息的字段放在 {@link DynamicMessage} 里，按字段名读写；字段号依 JSON 版 BidRequest / BidResponse 的字段顺序。
 */
public final class GDTS2SBiddingBean {

    private static final Descriptors.FileDescriptor FILE = buildFile();

    private GDTS2SBiddingBean() {
    }

    private static Descriptors.FileDescriptor buildFile() {
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("gdt_s2s_bidding.proto").setPackage("gdtcore.bidding").setSyntax("proto3")
                .addMessageType(message("Req", repeated(field("imp", 2, "Imp")), field("app", 3, "App"),
                        field("device", 4, "Device"), field("ext", 6, "Ext")))
                .addMessageType(message("Imp", field("bidfloorcur", 2, null), field("tagid", 3, null),
                        field("video", 4, "Video")))
                .addMessageType(message("Video", number("w", 1), number("h", 2)))
                .addMessageType(message("App", field("id", 1, null), field("bundle", 2, null), field("name", 3, null)))
                .addMessageType(message("Device", field("language", 3, null), field("ifa", 4, null), field("ua", 5, null),
                        field("geo", 6, "Geo"), number("connectiontype", 7), field("devicetype", 8, null),
                        field("make", 9, null), field("model", 10, null), field("os", 11, null), field("osv", 12, null),
                        number("w", 13), number("h", 14), field("ext", 15, "DeviceExt")))
                .addMessageType(message("Geo", field("country", 1, null)))
                .addMessageType(message("DeviceExt", field("android_id", 1, null), field("oaid", 2, null)))
                .addMessageType(message("Ext", field("buyer_id", 5, null)))
                .addMessageType(message("Resp", repeated(field("seatbid", 1, "SeatBid")), field("nbr", 2, null),
                        field("token", 3, null)))
                .addMessageType(message("SeatBid", repeated(field("bid", 1, "Bid"))))
                .addMessageType(message("Bid", number("price", 1), field("nurl", 2, null), field("lurl", 3, null)))
                .build();
        try {
            return Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static DescriptorProto message(String name, FieldDescriptorProto.Builder... fields) {
        DescriptorProto.Builder builder = DescriptorProto.newBuilder().setName(name);
        for (FieldDescriptorProto.Builder field : fields) {
            builder.addField(field);
        }
        return builder.build();
    }

    /** A string field, or a message field of the given type. */
    private static FieldDescriptorProto.Builder field(String name, int number, String messageType) {
        FieldDescriptorProto.Builder builder = FieldDescriptorProto.newBuilder().setName(name).setNumber(number)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL);
        if (messageType == null) {
            return builder.setType(FieldDescriptorProto.Type.TYPE_STRING);
        }
        return builder.setType(FieldDescriptorProto.Type.TYPE_MESSAGE).setTypeName(".gdtcore.bidding." + messageType);
    }

    private static FieldDescriptorProto.Builder number(String name, int number) {
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL).setType(FieldDescriptorProto.Type.TYPE_INT32);
    }

    private static FieldDescriptorProto.Builder repeated(FieldDescriptorProto.Builder field) {
        return field.setLabel(FieldDescriptorProto.Label.LABEL_REPEATED);
    }

    interface Wrapper<M extends Msg> {
        M wrap(DynamicMessage data);
    }

    /** A message whose fields live in a DynamicMessage. */
    public abstract static class Msg<M extends Msg<M>> extends AbstractMessage {
        final DynamicMessage data;
        private final Wrapper<M> wrapper;

        Msg(DynamicMessage data, Wrapper<M> wrapper) {
            this.data = data;
            this.wrapper = wrapper;
        }

        Object value(String name) {
            return data.getField(data.getDescriptorForType().findFieldByName(name));
        }

        <T extends Msg<T>> List<T> list(String name, Wrapper<T> itemWrapper) {
            List<T> items = new ArrayList<>();
            for (Object item : (List<?>) value(name)) {
                items.add(itemWrapper.wrap((DynamicMessage) item));
            }
            return items;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return data.getDescriptorForType();
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            return data.getAllFields();
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return data.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return data.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return data.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return data.getRepeatedField(field, index);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return data.getUnknownFields();
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            data.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            return data.getSerializedSize();
        }

        @Override
        public M getDefaultInstanceForType() {
            return wrapper.wrap(DynamicMessage.getDefaultInstance(getDescriptorForType()));
        }

        @Override
        public MsgBuilder<M> newBuilderForType() {
            return new MsgBuilder<>(getDescriptorForType(), wrapper);
        }

        @Override
        public MsgBuilder<M> toBuilder() {
            return newBuilderForType().mergeFrom(this);
        }

        @Override
        public Parser<M> getParserForType() {
            return new AbstractParser<M>() {
                @Override
                public M parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                        throws InvalidProtocolBufferException {
                    return wrapper.wrap(DynamicMessage.getDefaultInstance(getDescriptorForType()).getParserForType()
                            .parsePartialFrom(input, registry));
                }
            };
        }
    }

    /** Builds a message of type M on a DynamicMessage.Builder. */
    public static class MsgBuilder<M extends Msg<M>> extends AbstractMessage.Builder<MsgBuilder<M>> {
        private final DynamicMessage.Builder data;
        private final Wrapper<M> wrapper;

        MsgBuilder(Descriptors.Descriptor type, Wrapper<M> wrapper) {
            this.data = DynamicMessage.newBuilder(type);
            this.wrapper = wrapper;
        }

        void set(String name, Object value) {
            data.setField(data.getDescriptorForType().findFieldByName(name), value instanceof Msg ? ((Msg<?>) value).data : value);
        }

        void add(String name, Msg<?> value) {
            data.addRepeatedField(data.getDescriptorForType().findFieldByName(name), value.data);
        }

        @Override
        public M build() {
            return wrapper.wrap(data.build());
        }

        @Override
        public M buildPartial() {
            return wrapper.wrap(data.buildPartial());
        }

        @Override
        public MsgBuilder<M> clone() {
            MsgBuilder<M> copy = new MsgBuilder<>(getDescriptorForType(), wrapper);
            copy.data.mergeFrom(data.buildPartial());
            return copy;
        }

        @Override
        public MsgBuilder<M> clear() {
            data.clear();
            return this;
        }

        @Override
        public MsgBuilder<M> mergeFrom(Message other) {
            data.mergeFrom(other instanceof Msg ? ((Msg<?>) other).data : other);
            return this;
        }

        @Override
        public MsgBuilder<M> mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            data.mergeFrom(input, registry);
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return data.getDescriptorForType();
        }

        @Override
        public M getDefaultInstanceForType() {
            return wrapper.wrap(DynamicMessage.getDefaultInstance(getDescriptorForType()));
        }

        @Override
        public Message.Builder newBuilderForField(Descriptors.FieldDescriptor field) {
            return data.newBuilderForField(field);
        }

        @Override
        public MsgBuilder<M> setField(Descriptors.FieldDescriptor field, Object value) {
            data.setField(field, value);
            return this;
        }

        @Override
        public MsgBuilder<M> clearField(Descriptors.FieldDescriptor field) {
            data.clearField(field);
            return this;
        }

        @Override
        public MsgBuilder<M> setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            data.setRepeatedField(field, index, value);
            return this;
        }

        @Override
        public MsgBuilder<M> addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            data.addRepeatedField(field, value);
            return this;
        }

        @Override
        public MsgBuilder<M> setUnknownFields(UnknownFieldSet unknownFields) {
            data.setUnknownFields(unknownFields);
            return this;
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            return data.getAllFields();
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return data.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return data.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return data.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return data.getRepeatedField(field, index);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return data.getUnknownFields();
        }

        @Override
        public boolean isInitialized() {
            return true;
        }
    }

    private static Descriptors.Descriptor type(String name) {
        return FILE.findMessageTypeByName(name);
    }

    // ------------------------------ 请求 ------------------------------

    public static final class Req extends Msg<Req> {
        Req(DynamicMessage data) {
            super(data, Req::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends MsgBuilder<Req> {
            Builder() {
                super(type("Req"), Req::new);
            }

            public Builder addImp(Imp value) {
                add("imp", value);
                return this;
            }

            public Builder setApp(App value) {
                set("app", value);
                return this;
            }

            public Builder setDevice(Device value) {
                set("device", value);
                return this;
            }

            public Builder setExt(Ext value) {
                set("ext", value);
                return this;
            }
        }
    }

    public static final class Imp extends Msg<Imp> {
        Imp(DynamicMessage data) {
            super(data, Imp::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends MsgBuilder<Imp> {
            Builder() {
                super(type("Imp"), Imp::new);
            }

            public Builder setBidfloorcur(String value) {
                set("bidfloorcur", value);
                return this;
            }

            public Builder setTagid(String value) {
                set("tagid", value);
                return this;
            }

            public Builder setVideo(Video value) {
                set("video", value);
                return this;
            }
        }
    }

    public static final class Video extends Msg<Video> {
        Video(DynamicMessage data) {
            super(data, Video::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends MsgBuilder<Video> {
            Builder() {
                super(type("Video"), Video::new);
            }

            public Builder setW(int value) {
                set("w", value);
                return this;
            }

            public Builder setH(int value) {
                set("h", value);
                return this;
            }
        }
    }

    public static final class App extends Msg<App> {
        App(DynamicMessage data) {
            super(data, App::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends MsgBuilder<App> {
            Builder() {
                super(type("App"), App::new);
            }

            public Builder setId(String value) {
                set("id", value);
                return this;
            }

            public Builder setBundle(String value) {
                set("bundle", value);
                return this;
            }

            public Builder setName(String value) {
                set("name", value);
                return this;
            }
        }
    }

    public static final class Device extends Msg<Device> {
        Device(DynamicMessage data) {
            super(data, Device::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends MsgBuilder<Device> {
            Builder() {
                super(type("Device"), Device::new);
            }

            public Builder setLanguage(String value) {
                set("language", value);
                return this;
            }

            public Builder setIfa(String value) {
                set("ifa", value);
                return this;
            }

            public Builder setUa(String value) {
                set("ua", value);
                return this;
            }

            public Builder setGeo(Geo value) {
                set("geo", value);
                return this;
            }

            public Builder setConnectiontype(int value) {
                set("connectiontype", value);
                return this;
            }

            public Builder setDevicetype(String value) {
                set("devicetype", value);
                return this;
            }

            public Builder setMake(String value) {
                set("make", value);
                return this;
            }

            public Builder setModel(String value) {
                set("model", value);
                return this;
            }

            public Builder setOs(String value) {
                set("os", value);
                return this;
            }

            public Builder setOsv(String value) {
                set("osv", value);
                return this;
            }

            public Builder setW(int value) {
                set("w", value);
                return this;
            }

            public Builder setH(int value) {
                set("h", value);
                return this;
            }

            public Builder setExt(DeviceExt value) {
                set("ext", value);
                return this;
            }
        }
    }

    public static final class Geo extends Msg<Geo> {
        Geo(DynamicMessage data) {
            super(data, Geo::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends MsgBuilder<Geo> {
            Builder() {
                super(type("Geo"), Geo::new);
            }

            public Builder setCountry(String value) {
                set("country", value);
                return this;
            }
        }
    }

    public static final class DeviceExt extends Msg<DeviceExt> {
        DeviceExt(DynamicMessage data) {
            super(data, DeviceExt::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends MsgBuilder<DeviceExt> {
            Builder() {
                super(type("DeviceExt"), DeviceExt::new);
            }

            public Builder setAndroidId(String value) {
                set("android_id", value);
                return this;
            }

            public Builder setOaid(String value) {
                set("oaid", value);
                return this;
            }
        }
    }

    public static final class Ext extends Msg<Ext> {
        Ext(DynamicMessage data) {
            super(data, Ext::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends MsgBuilder<Ext> {
            Builder() {
                super(type("Ext"), Ext::new);
            }

            public Builder setBuyerId(String value) {
                set("buyer_id", value);
                return this;
            }
        }
    }

    // ------------------------------ 应答 ------------------------------

    public static final class Resp extends Msg<Resp> {
        private static final Resp DEFAULT_INSTANCE = new Resp(DynamicMessage.getDefaultInstance(type("Resp")));

        Resp(DynamicMessage data) {
            super(data, Resp::new);
        }

        public static Resp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public List<SeatBid> getSeatbidList() {
            return list("seatbid", SeatBid::new);
        }

        public String getNbr() {
            return (String) value("nbr");
        }

        public String getToken() {
            return (String) value("token");
        }
    }

    public static final class SeatBid extends Msg<SeatBid> {
        SeatBid(DynamicMessage data) {
            super(data, SeatBid::new);
        }

        public List<Bid> getBidList() {
            return list("bid", Bid::new);
        }
    }

    public static final class Bid extends Msg<Bid> {
        Bid(DynamicMessage data) {
            super(data, Bid::new);
        }

        public int getPrice() {
            return (Integer) value("price");
        }

        public String getNurl() {
            return (String) value("nurl");
        }

        public String getLurl() {
            return (String) value("lurl");
        }
    }
}
