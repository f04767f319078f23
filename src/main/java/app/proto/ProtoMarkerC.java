package app.proto;

// Accessor interface of a generated protobuf message.
public interface ProtoMarkerC extends com.google.protobuf.MessageLiteOrBuilder {}
