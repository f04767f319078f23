package app.proto;

// Accessor interface of a generated protobuf message.
public interface ProtoMarkerN extends com.google.protobuf.MessageLiteOrBuilder {}
