/*
 * Turns a ProcessingInput into an ImageResult. For a JPEG image, the bytes of the first plane are
 * copied and parsed into ExifData, and the plane buffer is rewound before and after the copy. When
 * the rotation option quirk is absent and the image is JPEG, the crop rect and the
 * sensor-to-buffer matrix are rotated by the requested rotation minus the EXIF rotation. For a 90
 * or 270 degree difference, the output size swaps width and height. Otherwise the request's crop
 * rect, rotation and matrix are returned together with the image's own size.
 */
package app.camera.pipeline;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import exif.ExifReader;
import formats.ImageFormats;
import imaging.ExifData;
import imaging.TransformUtils;
import metadata.CaptureResultImageInfo;
import processing.ImageResult;
import quirks.DeviceQuirks;
import tasks.ProcessingException;
import util.Preconditions;

/**
 * Builds the result of a capture. EXIF data is read from JPEG images, and unless the
 * rotation option quirk is present, crop rect and rotation are adjusted by the EXIF rotation.
 */
public final class ExifProcessor {

    /**
     * The argument must be a ProcessingNode.ProcessingInput, or the cast fails. An IOException
     * while reading EXIF is rethrown as a ProcessingException with code 1.
     */
    @NonNull
    public final Object buildResult(@NonNull Object o) throws ProcessingException {
        ProcessingNode.ProcessingInput sessionInfo = (ProcessingNode.ProcessingInput) o;
        ImageProxy img = sessionInfo.image();
        ProcessingRequest request = sessionInfo.request();
        ExifData exifData;
        // Extract Exif
        if (ImageFormats.isJpeg(img.getFormat())) {
            try {
                ThreadLocal threadLocal = ExifData.threadLocal;
                ByteBuffer buffer = img.getPlanes()[0].getBuffer();
                ((Buffer) buffer).rewind();
                // After the rewind, capacity bytes are copied starting at position 0, so the
                // reader gets the whole plane.
                byte[] bytes = new byte[buffer.capacity()];
                buffer.get(bytes);
                ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                exifData = new ExifData(new ExifReader(stream));
                ((Buffer) (img.getPlanes()[0].getBuffer())).rewind();
            } catch (IOException e) {
                throw new ProcessingException(1, "Failed to extract EXIF data.", e);
            }
        } else {
            exifData = null;
        }

        // The quirk check comes before the format check, so a device with the quirk skips the
        // EXIF-based adjustment even for JPEG.
        if (DeviceQuirks.quirks.get(ImageCaptureRotationOptionQuirk.class) != null) {
            // With the quirk, crop rect and rotation of the request are passed through below.
            androidx.camera.core.impl.d_2 option = androidx.camera.core.impl.O_2.i;
        } else if (ImageFormats.isJpeg(img.getFormat())) {
            Preconditions.checkNotNull(exifData, "JPEG image must have exif.");
            // Rotate the crop rect by the rotation that the EXIF data does not already apply.
            Size inputSize = new Size(img.getWidth(), img.getHeight());
            // Example: a request rotation of 90 with EXIF 0 gives 90, so a 4000x3000 image
            // produces a 3000x4000 output. A request rotation of 90 with EXIF 90 gives 0, and the
            // size stays 4000x3000. The difference goes through within360 before the 90/270 test,
            // since it can be negative.
            int rotation = request.rotationDegrees - exifData.getRotationDegrees();
            Size outputSize;
            if (TransformUtils.is90or270(TransformUtils.within360(rotation))) {
                outputSize = new Size(inputSize.getHeight(), inputSize.getWidth());
            } else {
                outputSize = inputSize;
            }
            // One matrix maps the input rect onto the output rect while rotating by the
            // difference. It is applied to the crop rect and also appended to the sensor
            // transform.
            Matrix matrix = TransformUtils.getRectToRect(
                    new RectF(0.0F, 0.0F, inputSize.getWidth(), inputSize.getHeight()),
                    new RectF(0.0F, 0.0F, outputSize.getWidth(), outputSize.getHeight()),
                    rotation, false);
            RectF cropRectF = new RectF(request.cropRect);
            matrix.mapRect(cropRectF);
            // A rotation can leave left greater than right or top greater than bottom. sort()
            // restores the order before the rect is rounded to whole pixels.
            cropRectF.sort();
            Rect cropRect = new Rect();
            cropRectF.round(cropRect);
            // The result carries the EXIF rotation, not the requested one, because the remaining
            // difference is already applied to the crop rect and the transform.
            int rotationDegrees = exifData.getRotationDegrees();
            // The request's matrix is copied before postConcat, so the request keeps its original
            // transform and the rotation is applied after it.
            Matrix sensorToBufferTransform =
                    new Matrix(request.sensorToBufferTransform);
            sensorToBufferTransform.postConcat(matrix);
            // Capture metadata is taken from the camera capture result when the image info carries
            // one. Otherwise a new instance of the fallback type is used.
            androidx.camera.core.impl.x_2 metadata = (img.getImageInfo() instanceof CaptureResultImageInfo)
                    ? ((CaptureResultImageInfo) img.getImageInfo()).captureResult
                    : new androidx.camera.core.impl.x_2.a_2();
            img.getFormat();
            return new ImageResult<>(img, exifData, img.getFormat(), outputSize, cropRect,
                rotationDegrees, sensorToBufferTransform, metadata);
        }

        // This is the pass-through path for the quirk and for non-JPEG images: the crop rect,
        // rotation and transform come straight from the request, and the size is the image's own.
        Rect b = request.cropRect;
        androidx.camera.core.impl.x_2 md = (img.getImageInfo() instanceof CaptureResultImageInfo)
                ? ((CaptureResultImageInfo) img.getImageInfo()).captureResult
                : new androidx.camera.core.impl.x_2.a_2();
        int v = request.rotationDegrees;
        Matrix e = request.sensorToBufferTransform;
        Size size = new Size(img.getWidth(), img.getHeight());
        if (ImageFormats.isJpeg(img.getFormat())) {
            Preconditions.checkNotNull(exifData, "JPEG image must have Exif.");
        }
        return new ImageResult<>(img, exifData, img.getFormat(), size, b, v, e, md);
    }

}
