// Stand-in for PyTorch Lite's Module (its engine is a native library that can't load on the host): the question detector finds the whole picture as one question.
package org.pytorch

open class Module {
    /** Takes the list of one [3, height, width] image tensor; gives (nothing, [detections]) with one box over the whole picture, label 1 (a question), score 1. */
    fun forward(vararg inputs: IValue): IValue {
        val shape = inputs[0].toTensorList()[0].shape()
        val width = shape[2].toFloat()
        val height = shape[1].toFloat()
        val detections = IValue.dictStringKeyFrom(
            mapOf(
                "boxes" to IValue.from(Tensor.fromBlob(floatArrayOf(0f, 0f, width, height), longArrayOf(1, 4))),
                "scores" to IValue.from(Tensor.fromBlob(floatArrayOf(1f), longArrayOf(1))),
                "labels" to IValue.from(Tensor.fromBlob(longArrayOf(1), longArrayOf(1))),
            )
        )
        return IValue.tupleFrom(IValue.optionalNull(), IValue.listFrom(detections))
    }

    fun destroy() {}
}
