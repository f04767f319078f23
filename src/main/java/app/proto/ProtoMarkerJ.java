package app.proto;

// Accessor interface of a generated protobuf message.
public interface ProtoMarkerJ extends com.google.protobuf.MessageLiteOrBuilder {}
