/*
 * Mutable progress snapshot for one session, with public fields that default to zero until they
 * are set.
 */
package ffmpeg.session;

public final class Statistics {
    /**
     * The fields are public and not final, so any holder can change them after creation.
     */
    public long sessionId;
    public int videoFrameNumber;
    public float videoFps;
    public float videoQuality;
    public long size;
    public double time;
    public double bitrate;
    public double speed;

    @Override
    public String toString() {
        return "Statistics{" +
                "sessionId=" + sessionId +
                ", videoFrameNumber=" + videoFrameNumber +
                ", videoFps=" + videoFps +
                ", videoQuality=" + videoQuality +
                ", size=" + size +
                ", time=" + time +
                ", bitrate=" + bitrate +
                ", speed=" + speed +
                "}";
    }
}
