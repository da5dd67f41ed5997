// Stand-in for Capturable's Modifier.capturable (dev.shreyaspatil:capturable, not served), next to
// the in-tree CaptureController: the content is recorded into the controller's GraphicsLayer and
// drawn from it, and each capture request is completed with that layer as an ImageBitmap once the
// content has been drawn at least once.
package dev.shreyaspatil.capturable

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import dev.shreyaspatil.capturable.controller.CaptureController
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun Modifier.capturable(controller: CaptureController): Modifier = this then CapturableElement(controller)

private data class CapturableElement(val controller: CaptureController) : ModifierNodeElement<CapturableNode>() {
    override fun create() = CapturableNode(controller)

    override fun update(node: CapturableNode) {
        node.update(controller)
    }
}

private class CapturableNode(private var controller: CaptureController) : Modifier.Node(), DrawModifierNode {
    private val drawn = CompletableDeferred<Unit>()
    private var requests: Job? = null

    fun update(newController: CaptureController) {
        if (newController === controller) return
        controller = newController
        if (isAttached) onAttach()
    }

    override fun onAttach() {
        requests?.cancel()
        requests = coroutineScope.launch {
            controller.captureRequests.collect { request ->
                drawn.await()
                runCatching { controller.graphicsLayer.toImageBitmap() }
                    .onSuccess { request.imageBitmapDeferred.complete(it) }
                    .onFailure { request.imageBitmapDeferred.completeExceptionally(it) }
            }
        }
    }

    override fun ContentDrawScope.draw() {
        val layer = controller.graphicsLayer
        layer.record { this@draw.drawContent() }
        drawLayer(layer)
        drawn.complete(Unit)
    }
}
