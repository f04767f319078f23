/*
 * Static helpers for protobuf size sums, SIP header name registration, string building, parcel
 * writing and logging, plus two interface hooks that delegate to library calls.
 */
package app.model;

import com.mbridge.msdk.foundation.tools.af;

import camera.ActionBuilder;

public final class ReflectionHelper implements com.vungle.ads.internal.util.e_2.a_2, ActionBuilder.CaptureResultListener.Checker {
    /**
     * The tag value counts as its varint byte length, not its value; for example tagSize 300 takes
     * 2 bytes, so 300, 5, 6, 7 give 2 + 18 = 20.
     */
    public static int sumSizes(int tagSize, int size1, int size2, int size3) {
        return com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(tagSize) + size1 + size2 + size3;
    }

    /**
     * Adds two name mappings, externalName to internalName and internalNamePrefix to javaClass1's
     * name, then returns javaClass2's name.
     */
    public static java.lang.String registerClassName(java.lang.String externalName, java.lang.String internalName, java.lang.Class javaClass1, java.lang.String internalNamePrefix, java.lang.Class javaClass2) {
        android.gov.nist.javax.sip.header.NameMap.putNameMap(externalName, internalName);
        android.gov.nist.javax.sip.header.NameMap.putNameMap(internalNamePrefix, javaClass1.getName());
        return javaClass2.getName();
    }

    public static String appendStrings(String base, String suffix, StringBuilder sb) {
        sb.append(base);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The flags int is written before the long; a null value fails on unboxing only after the
     * flags are already in the parcel.
     */
    public static void writeLongTag(android.os.Parcel parcel, int flags, java.lang.Long value) {
        parcel.writeInt(flags);
        parcel.writeLong(value.longValue());
    }

    /**
     * A null exception message is appended as the text "null".
     */
    public static void logException(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        af.b(tag, sb.toString());
    }

    @Override
    public boolean isCaptureValid(android.hardware.camera2.TotalCaptureResult result) {
        // The fixed second argument false is passed on with each capture result.
        return ActionBuilder.checkCaptureResult(result, false);
    }

    @Override
    public java.io.ObjectInputStream provideObjectInputStream(java.io.InputStream inputStream) {
        return com.vungle.ads.internal.util.e_2.a(inputStream);
    }
}
