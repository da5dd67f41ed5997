/*
 * Takes a snapshot of the player fragment's root view, blurs it and sets it as the paywall
 * background, then shows the play button. The snapshot, blur and image assignment run once, when
 * the lifecycle is resumed. The button step reruns each time the lifecycle reaches RESUMED.
 */
package com.melnevex.tunwalai.android.flow.video.player

import android.graphics.Bitmap
import android.graphics.HardwareRenderer
import android.graphics.PixelFormat
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.graphics.Shader
import android.hardware.HardwareBuffer
import android.media.ImageReader
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import com.melnevex.tunwalai.android.kotlin.visible
import utils.ReaderUtils

class ResourceReadyBlurCoroutine(
    private val fragment: VideoPlayerFragment
) {

    suspend operator fun invoke() {
        fragment.lifecycle.withResumed {
            val viewBitmap = fragment.binding
                .root
                .let { fragment.getBitmapFromView(it) }

            // Shown only after the snapshot is taken, so if the bar was hidden it does not appear
            // in the blurred image.
            fragment.binding.exoTopBar2.visible()
            // On API 31 and above RenderEffect blurs on the GPU; older versions use the
            // ReaderUtils blur helper.
            val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Blur the view snapshot on the GPU through an offscreen ImageReader surface
                val imageReader = ImageReader.newInstance(
                    viewBitmap.width,
                    viewBitmap.height,
                    PixelFormat.RGBA_8888,
                    1,
                    HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE or HardwareBuffer.USAGE_GPU_COLOR_OUTPUT
                )

                val renderNode =
                    RenderNode("BlurEffect").apply {
                        // The node covers the whole reader surface, which has the snapshot's size,
                        // so the bitmap drawn at 0,0 fills it exactly.
                        setPosition(0, 0, imageReader.width, imageReader.height)
                        // Radius 12 on both axes; MIRROR makes the edges blur against reflected
                        // content rather than empty space.
                        val blurRenderEffect = RenderEffect.createBlurEffect(
                            12f, 12f,
                            Shader.TileMode.MIRROR
                        )
                        setRenderEffect(blurRenderEffect)
                        beginRecording().run {
                            // Draw onto render node canvas
                            drawBitmap(viewBitmap, 0f, 0f, null)
                            // Finish recording the display list of this render node.
                            endRecording()
                        }
                    }

                val render = HardwareRenderer().apply {
                    setSurface(imageReader.surface)
                    setContentRoot(renderNode)
                }
                // setWaitForPresent(true) makes syncAndDraw wait until the frame is presented, so
                // acquireNextImage below has a frame to return.
                render.createRenderRequest()
                    .setWaitForPresent(true)
                    .syncAndDraw()
                val image =
                    imageReader.acquireNextImage() ?: throw RuntimeException("No Image")

                val hardwareBuffer =
                    image.hardwareBuffer ?: throw RuntimeException("No HardwareBuffer")
                val blurred = Bitmap.wrapHardwareBuffer(hardwareBuffer, null)
                    ?: throw RuntimeException("Create Bitmap Failed")
                image.close()
                imageReader.close()
                render.destroy()
                renderNode.discardDisplayList()
                blurred
            } else {
                // 12f.toInt() is 12, the same radius as the GPU path.
                ReaderUtils.fastblur(
                    fragment.requireContext(),
                    viewBitmap,
                    12f.toInt()
                )
            }
            fragment.binding.backgroundPaywall.setImageBitmap(bitmap)
        }
        // Suspends here until the lifecycle is destroyed, so code after this call in the caller
        // waits that long.
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.binding.myBtnPlay.visible()
        }
    }
}
