package dev.shreyaspatil.capturable.controller

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * [CaptureController] holds onto objects needed to capture a composable.
 * It can be used within the same parent scope to capture Composables which is wrapped around
 * with [Modifier.capturable].
 *
 * @param graphicsLayer internally constructed graphics layer to hold onto composable to persist the
 * rendered content.
 */
public class CaptureController internal constructor(internal val graphicsLayer: GraphicsLayer) {

    /**
     * Unbounded capacity means trySend never fails for lack of room, so requests made before the
     * capturable content collects are queued rather than dropped.
     */
    private val _captureRequests: Channel<CaptureRequest> = Channel(capacity = Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each request to exactly one collector, even if several collect at once.
     */
    internal val captureRequests: Flow<CaptureRequest> = _captureRequests.receiveAsFlow()

    /**
     * Request capture to take a snapshot of Composable wrapped with [Modifier.capturable]. Returns
     * [ImageBitmap] wrapped in a [Deferred]
     */
    public fun captureAsync(): Deferred<ImageBitmap> {
        val completableDeferred = CompletableDeferred<ImageBitmap>()
        // The send result is ignored. The deferred is completed only by whoever collects the
        // request, so it stays pending until a capturable consumes it.
        _captureRequests.trySend(CaptureRequest(completableDeferred))
        return completableDeferred
    }

    internal class CaptureRequest(val imageBitmapDeferred: CompletableDeferred<ImageBitmap>)
}
