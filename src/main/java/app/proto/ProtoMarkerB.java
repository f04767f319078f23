package app.proto;

// Accessor interface of a generated protobuf message.
public interface ProtoMarkerB extends com.google.protobuf.MessageLiteOrBuilder {}
