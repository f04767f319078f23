package app.proto;

// Accessor interface of a generated protobuf message.
public interface ProtoMarkerL extends com.google.protobuf.MessageLiteOrBuilder {}
