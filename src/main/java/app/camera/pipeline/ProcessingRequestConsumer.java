package app.camera.pipeline;

import util.Consumer;

/**
 * Hands a capture input to the executor of the {@link ProcessingNode}. The image of an
 * aborted request is closed instead.
 */
public final class ProcessingRequestConsumer implements Consumer {

    public final ProcessingNode processor;

    public ProcessingRequestConsumer(ProcessingNode processor) {
        this.processor = processor;
    }

    @Override
    public final void accept(Object o) {
        ProcessingNode.ProcessingInput input = (ProcessingNode.ProcessingInput) o;
        ProcessingNode processor = this.processor;
        // An aborted request's image is closed here because no task will take it. Otherwise the
        // image is handed to a kind 0 CallbackRunnable on the node's executor.
        if (input.request().requestState.aborted) {
            input.image().close();
        } else {
            CallbackRunnable task = new CallbackRunnable(0, processor, input);
            processor.executor.execute(task);
        }
    }

}
