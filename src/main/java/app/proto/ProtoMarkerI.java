package app.proto;

// Accessor interface of a generated protobuf message.
public interface ProtoMarkerI extends com.google.protobuf.MessageLiteOrBuilder {}
