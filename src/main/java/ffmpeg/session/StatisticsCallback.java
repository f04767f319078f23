/*
 * Callback that receives each Statistics snapshot.
 */
package ffmpeg.session;

@FunctionalInterface
public interface StatisticsCallback {
    void apply(final Statistics statistics);
}
