package app.proto;

// Accessor interface of a generated protobuf message.
public interface ProtoMarkerD extends com.google.protobuf.MessageLiteOrBuilder {}
