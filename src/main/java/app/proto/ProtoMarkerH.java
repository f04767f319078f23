package app.proto;

// Accessor interface of a generated protobuf message.
public interface ProtoMarkerH extends com.google.protobuf.MessageLiteOrBuilder {}
