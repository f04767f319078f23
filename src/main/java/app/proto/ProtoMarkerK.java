package app.proto;

// Accessor interface of a generated protobuf message.
public interface ProtoMarkerK extends com.google.protobuf.MessageLiteOrBuilder {}
