package app.camera.pipeline;

import tasks.Logger;
import tasks.ProcessingTask;
import util.Consumer;

/**
 * Hands a postview input to the executor of the {@link ProcessingNode}. The image of an
 * aborted request is closed instead.
 */
public final class PostviewConsumer implements Consumer {

    public final ProcessingNode processor;

    public PostviewConsumer(ProcessingNode processor) {
        this.processor = processor;
    }

    @Override
    public final void accept(Object o) {
        ProcessingNode.ProcessingInput input = (ProcessingNode.ProcessingInput) o;
        ProcessingNode processor = this.processor;
        // Aborted requests drop the postview image after logging. Closing it here releases it
        // because no task is queued for it.
        if (input.request().requestState.aborted) {
            Logger.log("ProcessingNode", "The postview image is closed due to request aborted");
            input.image().close();
        } else {
            // Kind 1 of ProcessingTask runs the postview input on the node's executor.
            ProcessingTask task = new ProcessingTask(1, processor, input);
            processor.executor.execute(task);
        }
    }

}
