package app.proto;

// Accessor interface of a generated protobuf message.
public interface ProtoMarkerG extends com.google.protobuf.MessageLiteOrBuilder {}
