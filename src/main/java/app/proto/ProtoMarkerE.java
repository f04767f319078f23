package app.proto;

// Accessor interface of a generated protobuf message.
public interface ProtoMarkerE extends com.google.protobuf.MessageLiteOrBuilder {}
