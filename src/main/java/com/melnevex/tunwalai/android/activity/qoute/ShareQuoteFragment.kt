/*
 * Renders a quote over a chosen background and shares the result as a JPEG image. The background
 * list reports one of three choices: a bundled drawable, the story photo URL, or picking and
 * cropping a photo. Each choice replaces the image behind the quote text. The share menu item
 * draws the quoteContent view into a bitmap, writes it to the cache directory, and sends its
 * content URI through a chooser. Arguments must be set through newInstance, because onCreate
 * throws without a quote.
 */
package com.melnevex.tunwalai.android.activity.qoute

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageView
import com.melnevex.tunwalai.android.R
import com.melnevex.shared.utils.image_picker.PickCropImage
import com.melnevex.shared.utils.image_picker.TunwalaiPickImageContractOptions
import com.melnevex.shared.utils.image_picker.options
import com.melnevex.tunwalai.android.activity.qoute.adapter.QuoteBackgroundActionListener
import com.melnevex.tunwalai.android.activity.qoute.adapter.QuoteBackgroundListAdapter
import com.melnevex.tunwalai.android.activity.qoute.data.Quote
import com.melnevex.tunwalai.android.databinding.FragmentShareQuoteBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.ShareQuoteFileProvider

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class ShareQuoteFragment : Fragment(R.layout.fragment_share_quote) {
    private val binding by FragmentViewBindingDelegate(FragmentShareQuoteBinding::bind)
    /**
     * Assigned in onCreate, which runs before onViewCreated reads it to fill the text views.
     */
    private lateinit var quote: Quote

    private val mStoryImageUrl: String
        get() = arguments?.getString(KEY_IMAGE_URL) ?: ""

    /**
     * Registered in the property initializer, so registration happens at construction, before the
     * fragment starts, as activity result APIs require. A successful crop is loaded center-cropped
     * as the background. A failed result shows a toast only when it carries an error; otherwise
     * nothing happens.
     */
    private val cropImage: ActivityResultLauncher<TunwalaiPickImageContractOptions> = registerForActivityResult(PickCropImage()) { result ->
        if (result.isSuccessful) {
            Glide.with(this).load(result.uriContent).apply(RequestOptions().centerCrop()).into(binding.imageViewQuoteContentBackground)
        } else {
            result.error?.let {
                Toast.makeText(requireContext(), it.localizedMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call onCreateOptionsMenu is never invoked, and the share action would not
        // appear.
        setHasOptionsMenu(true)

        quote = arguments?.getParcelable(KEY_QUOTE) ?: throw IllegalStateException("Quote is required.")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerViewQuoteBackgroundList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewQuoteBackgroundList.adapter = QuoteBackgroundListAdapter { action ->
            when (action) {
                is QuoteBackgroundActionListener.OnBackgroundSelected -> {
                    binding.imageViewQuoteContentBackground.setImageResource(action.backgroundRes)
                }

                is QuoteBackgroundActionListener.OnStoryPhotoSelected -> {
                    // If the story image fails to load, the first bundled background is shown
                    // instead.
                    Glide.with(this).load(action.imageUrl).apply(RequestOptions().error(R.drawable.img_quote_bg_1)).into(binding.imageViewQuoteContentBackground)
                }

                is QuoteBackgroundActionListener.OnPickPhoto -> {
                    pickPhoto()
                }
            }
        }.apply {
            // Gives the adapter the story URL so it can offer that photo as a choice.
            setStoryPhoto(mStoryImageUrl)
        }

        // The initial background is the story image; if that load fails, for example with an empty
        // URL, it falls back to img_quote_bg_1.
        Glide.with(this).load(mStoryImageUrl).apply(RequestOptions().error(R.drawable.img_quote_bg_1)).into(binding.imageViewQuoteContentBackground)

        binding.textViewShareQuoteMessage.apply { text = quote.quoteMessage }
        binding.textViewShareQuoteFromStoryAndChapter.apply { text = getString(R.string.quote_page_from_story_and_chapter, quote.storyName) }
        binding.textViewShareQuoteFromAuthor.apply { text = getString(R.string.quote_page_from_author, quote.author) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.share_quote_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share -> {
                shareImage()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Requests a square crop (1:1 rectangle, guidelines shown); the outcome arrives in the
     * cropImage callback above.
     */
    private fun pickPhoto() {
        cropImage.launch(
            options {
                setCropShape(CropImageView.CropShape.RECTANGLE)
                setAspectRatio(1, 1)
                setGuidelines(CropImageView.Guidelines.ON)
            },
        )
    }

    private fun shareImage() {
        // Uses the view's measured size, so the view must already be laid out; a zero width or
        // height makes createBitmap throw. ARGB_8888 uses 4 bytes per pixel, so 1080 x 1080 needs
        // 4,665,600 bytes.
        val bitmap = Bitmap.createBitmap(binding.quoteContent.measuredWidth, binding.quoteContent.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Lays the view out at the origin so that draw paints it starting at (0, 0) on the canvas.
        binding.quoteContent.layout(0, 0, binding.quoteContent.measuredWidth, binding.quoteContent.measuredHeight)
        binding.quoteContent.draw(canvas)

        // Each share writes a new file named from the current local date-time, so repeated shares
        // leave separate files in the cache.
        val imageFile = File(requireContext().cacheDir, "quote_${LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}.jpg")

        val fileOutputStream = FileOutputStream(imageFile)
        val byteArrayOutputStream = ByteArrayOutputStream()
        // The whole JPEG, at quality 100, is built in memory and then written in one call; use
        // closes the file stream even if the write throws.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        fileOutputStream.use { it.write(byteArrayOutputStream.toByteArray()) }

        // Wraps the cache file in a content URI, so the receiving app gets a URI instead of a raw
        // file path.
        val uri = ShareQuoteFileProvider.getUriForFile(requireContext(), imageFile)

        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_STREAM, uri)
        share.type = "image/*"
        startActivity(Intent.createChooser(share, getString(R.string.share_quote_chooser_title)))
    }

    companion object {
        // Argument keys
        private const val KEY_QUOTE = "com.melnevex.tunwalai.android.KEY_QUOTE"
        private const val KEY_IMAGE_URL = "com.melnevex.tunwalai.android.KEY_IMAGE_URL"

        @JvmStatic
        fun newInstance(quote: Quote, storyImageUrl: String): ShareQuoteFragment {
            val fragment = ShareQuoteFragment()
            fragment.arguments = Bundle()
            fragment.requireArguments().putParcelable(KEY_QUOTE, quote)
            fragment.requireArguments().putString(KEY_IMAGE_URL, storyImageUrl)
            return fragment
        }
    }
}
