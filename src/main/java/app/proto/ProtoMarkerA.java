package app.proto;

// Accessor interface of a generated protobuf message.
public interface ProtoMarkerA extends com.google.protobuf.MessageLiteOrBuilder {}
