package app.proto;

// Accessor interface of a generated protobuf message.
public interface ProtoMarkerM extends com.google.protobuf.MessageLiteOrBuilder {}
