package app.proto;

// Accessor interface of a generated protobuf message.
public interface ProtoMarkerF extends com.google.protobuf.MessageLiteOrBuilder {}
